package ads.interstitial;

import app.ads2.AdsHelper;

/** The adapter classes the waterfall builders name (the Google Mobile Ads adapters of app.ads2). */
public final class AdsConfig {
    public static final String bannerAdapterName = AdsHelper.bannerClassName;
    public static final String interstitialAdapterName = AdsHelper.interstitialClassName;
    public static final String appOpenAdapterName = AdsHelper.appOpenClassName;
    public static final String rewardedInterstitialAdapterName = AdsHelper.rewardedInterstitialClassName;
    public static final String rewardedAdapterName = AdsHelper.rewardedClassName;

    /** The same adapters under the kind names of GdprHelper's waterfall builders (see AdsHelper.TEXT...). */
    public static final String TEXT = AdsHelper.TEXT;
    public static final String TEXT_SECONDARY = AdsHelper.rewardedInterstitialClassName;
    public static final String IMAGE = AdsHelper.IMAGE;
    public static final String BUNDLED = AdsHelper.BUNDLED;
    public static final String VIDEO = AdsHelper.VIDEO;
    public static final String AUDIO = AdsHelper.AUDIO;

    private AdsConfig() {
    }

    /** Applies the child-directed request configuration (AdsHelper.applyRequestConfiguration). */
    public static void configure() {
        AdsHelper.applyRequestConfiguration();
    }
}
