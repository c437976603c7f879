package ads.interstitial;

import app.ads2.AdsHelper;

/** The adapter classes the waterfall builders name (the Google Mobile Ads adapters of app.ads2). */
public final class AdsConfig {
    public static final String bannerAdapterName = AdsHelper.bannerClassName;
    public static final String interstitialAdapterName = AdsHelper.interstitialClassName;
    public static final String appOpenAdapterName = AdsHelper.appOpenClassName;
    public static final String rewardedInterstitialAdapterName = AdsHelper.rewardedInterstitialClassName;
    public static final String rewardedAdapterName = AdsHelper.rewardedClassName;

    private AdsConfig() {
    }

    /** Applies the child-directed request configuration (AdsHelper.applyRequestConfiguration). */
    public static void configure() {
        AdsHelper.applyRequestConfiguration();
    }
}
