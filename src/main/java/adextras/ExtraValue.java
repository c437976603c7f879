package adextras;

/** An extra value of an ad unit of the mediation config (GdprHelper passes an image unit's on as a string). */
public class ExtraValue {

    public Object value;

    public ExtraValue(Object value) {
        this.value = value;
    }
}
