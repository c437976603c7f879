package adinfo;

/** A bundled ad unit of the mediation config: its id, which GdprHelper turns into an ad request. */
public class BundledConfig {

    public String id;

    public BundledConfig(String id) {
        this.id = id;
    }
}
