package listener;

import android.content.Context;

import admodel.AdError;
import model.AdInfo;

/**
 * Hears an ads.loader.BannerLoader waterfall (full screen ads): loaded, displayed (the loaded ad's view is in
 * place), clicked, dismissed, failed. An implementation overrides the names it uses; the others hand on.
 */
public interface BannerAdListener {
    void onAdLoaded(Context context, AdInfo adInfo);

    void onAdFailed(AdError error);

    default void onAdDisplayed(Context context, AdInfo adInfo) {
        onAdShown(context, adInfo);
    }

    default void onAdShown(Context context, AdInfo adInfo) {
    }

    default void onAdClicked(Context context, AdInfo adInfo) {
    }

    default void onAdClosed(Context context) {
        onAdDismissed(context);
    }

    default void onAdDismissed(Context context) {
    }

    /** The reward of a rewarded ad; a full screen waterfall has none. */
    default void onAdReady(Context context) {
    }
}
