package adinfo;

/** A text ad unit of the mediation config: its id, which GdprHelper turns into an ad request. */
public class TextConfig {

    public String id;

    public TextConfig(String id) {
        this.id = id;
    }
}
