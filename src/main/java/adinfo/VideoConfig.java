package adinfo;

/** A video ad unit of the mediation config: its id, which GdprHelper turns into an ad request. */
public class VideoConfig {

    public String id;

    public VideoConfig(String id) {
        this.id = id;
    }
}
