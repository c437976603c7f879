package adview;

/** The width (px) that the exit dialog's native ad takes its media size from: the ads' unitconfig.AdSizeConfig under the home screen's name. */
public class AdSizeConfig extends unitconfig.AdSizeConfig {
    public AdSizeConfig(float width) {
        super(width);
    }
}
