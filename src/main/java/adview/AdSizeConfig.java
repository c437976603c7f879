package adview;

/** The width (px) that the exit dialog's native ad takes its media size from (0: the ad's own). */
public class AdSizeConfig {

    public final float width;

    public AdSizeConfig(float width) {
        this.width = width;
    }
}
