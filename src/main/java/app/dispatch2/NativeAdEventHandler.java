/*
 * Handles a loaded native ad for NativeAdapter: stores the ad on the owner, logs it, then reports
 * to the owner's callback with the owner's spec. If the callback needs a view, the owner builds
 * one from its layout with the activity; a null view is reported as a failure carrying the log
 * tag. Otherwise success is reported with no view.
 */
package app.dispatch2;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.google.android.gms.ads.nativead.NativeAd;

import admodel.AdError;
import ads.interstitial.NativeAdapter;
import app.log2.Logger;

/**
 * ads.interstitial.NativeAdapter's loaded native ad: builds the card at once when the loader wants its view,
 * else reports it loaded (the twin of app.ads2.CardAdLoadListener).
 */
public class NativeAdEventHandler implements NativeAd.OnNativeAdLoadedListener {
    public final NativeAdapter owner;
    public final Context appContext;
    public final Activity activity;

    public NativeAdEventHandler(NativeAdapter owner, Context appContext, Activity activity) {
        this.owner = owner;
        this.appContext = appContext;
        this.activity = activity;
    }

    @Override
    public void onNativeAdLoaded(NativeAd ad) {
        // The ad is set first, so it is on the owner before createView and the callback run.
        owner.setNativeAd(ad);
        Logger.getInstance().log(owner.logTag + ":onNativeAdLoaded");
        if (owner.callback.isViewRequired()) {
            // The view is built with the activity but reported with the application context.
            View view = owner.createView(activity, owner.getLayoutRes(), false);
            if (view != null) {
                owner.callback.onAdLoaded(appContext, view, owner.getSpec());
            } else {
                owner.callback.onAdFailed(appContext, new AdError(owner.logTag + ":getAdView return null"));
            }
        } else {
            owner.callback.onAdLoaded(appContext, null, owner.getSpec());
        }
    }
}
