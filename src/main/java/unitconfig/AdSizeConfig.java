package unitconfig;

/** The width (px) a native card's media may take; 0 or less: the adapter's own (nine tenths of the screen). */
public class AdSizeConfig {
    public final float width;

    public AdSizeConfig(float width) {
        this.width = width;
    }
}
