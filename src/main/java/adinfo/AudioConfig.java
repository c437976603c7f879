package adinfo;

/** A audio ad unit of the mediation config: its id, which GdprHelper turns into an ad request. */
public class AudioConfig {

    public String id;

    public AudioConfig(String id) {
        this.id = id;
    }
}
