// Stand-in for ConsentRequestParameters of Google's User Messaging Platform (not served here), under the name
// the app's code uses: the parameters of a consent update (whether the user is tagged as under the age of consent).
package params;

public class ConsentParams {

    public final boolean tagForUnderAge;

    public ConsentParams(Builder builder) {
        this.tagForUnderAge = builder.tagForUnderAge;
    }

    public static class Builder {
        public boolean tagForUnderAge;
    }
}
