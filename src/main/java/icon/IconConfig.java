package icon;

/** The app icon an ad waterfall hands to the networks that show it (Pangle's app open and native ads). */
public class IconConfig {
    public final int iconRes;

    public IconConfig(int iconRes) {
        this.iconRes = iconRes;
    }
}
