package listener;

import android.content.Context;

import admodel.AdError;
import model.AdInfo;
import adlistener.AdErrorCallback;

/**
 * Hears an ads.loader.NativeLoader waterfall (rewarded ads): loaded, clicked, reward earned, dismissed, failed.
 * The loader reports the reward as onAdReady and a failure as onAdFailed; they hand on to onAdDisplayed and
 * onAdLoadFailed.
 */
public interface AdListener extends AdErrorCallback {
    void onAdLoaded(Context context, AdInfo adInfo);

    void onAdClosed(Context context);

    /** The reward was earned. */
    default void onAdDisplayed(Context context) {
    }

    default void onAdClicked(Context context, AdInfo adInfo) {
    }

    default void onAdDisplayed(Context context, AdInfo adInfo) {
    }

    default void onAdReady(Context context) {
        onAdDisplayed(context);
    }

    default void onAdFailed(AdError error) {
        onAdLoadFailed(error);
    }
}
