// Stand-in for the error of Google's User Messaging Platform (com.google.android.ump.FormError, not served
// here), under the name the app's code uses: a code and its detail text.
package consentform;

public class ConsentError {

    public final int code;
    public final String detail;

    public ConsentError(int code, String detail) {
        this.code = code;
        this.detail = detail;
    }
}
