package nativead;

/** A screen that shows a native ad and can take it (and its loading placeholder) away. */
public interface NativeAdHost {

    void hideAds(boolean hideNativeAd);
}
