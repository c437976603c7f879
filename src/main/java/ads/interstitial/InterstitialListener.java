/*
 * Receives the result of an Ad Manager interstitial load for InterstitialAdWrapper. It stores the
 * loaded ad and reports success or failure to wrapper.callback, together with appContext.
 */
package ads.interstitial;

import android.content.Context;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback;

import admodel.AdError;
import app.log2.Logger;

/** The result of InterstitialAdWrapper's Ad Manager interstitial load (the twin of app.ads2.InterstitialLoadCallback). */
public class InterstitialListener extends AdManagerInterstitialAdLoadCallback {
    public final InterstitialAdWrapper wrapper;
    public final Context appContext;

    public InterstitialListener(InterstitialAdWrapper wrapper, Context appContext) {
        this.wrapper = wrapper;
        this.appContext = appContext;
    }

    @Override
    public void onAdLoaded(AdManagerInterstitialAd ad) {
        // The ad is stored before the callback hears onAdLoaded, so a caller that shows it from
        // inside that callback finds it already set. No view is passed, because the ad is full
        // screen.
        wrapper.setInterstitialAd(ad);
        Logger.getInstance().log(wrapper.logTag + ":onAdLoaded");
        wrapper.callback.onAdLoaded(appContext, null, wrapper.buildResult());
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        // The message joins the wrapper's log tag with the SDK's error code and text. The same
        // string is logged and handed on inside the AdError.
        String message = wrapper.logTag + ":onAdFailedToLoad errorCode:" + error.getCode() + " -> " + error.getMessage();
        Logger.getInstance().log(message);
        wrapper.callback.onAdFailed(appContext, new AdError(message));
    }
}
