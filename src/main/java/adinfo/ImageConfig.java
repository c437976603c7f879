package adinfo;

/** A image ad unit of the mediation config: its id, which GdprHelper turns into an ad request. */
public class ImageConfig {

    public String id;

    public ImageConfig(String id) {
        this.id = id;
    }
}
