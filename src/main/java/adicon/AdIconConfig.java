package adicon;

import icon.IconConfig;

/** The app icon that a native ad request shows beside the ad: the ads' icon.IconConfig under the home screen's name. */
public class AdIconConfig extends IconConfig {
    public AdIconConfig(int iconRes) {
        super(iconRes);
    }
}
