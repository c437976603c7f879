package banner;

/** A screen that says whether the app's bottom banner ad may be shown on it. */
public interface AdBannerHost {

    boolean shouldShowBanner();
}
