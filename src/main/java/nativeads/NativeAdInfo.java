package nativeads;

/**
 * One of the app's own ads (house ads) from the stored list: the promoted app's package, its texts, its icon
 * and cover images (local files) and the link its click opens (actionUrl for banners, url for cards).
 */
public class NativeAdInfo {
    public String packageName;
    public String title;
    public String description;
    public String actionText;
    public String iconPath;
    public String coverPath;
    public String actionUrl;
    public String url;
    public String detail;
}
