/*
 * Handles a native ad loaded for NativeCardAdProvider. It stores the ad on the provider, then
 * tells the provider's loadCallback, building a view through createView only when the callback
 * asks for one. Finally, it registers a paid-event listener for revenue logging.
 */
package app.ads2;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.nativead.NativeAd;

import app.log2.Logger;

import admodel.AdError;

import strings.StringDecoder;

public class CardAdLoadListener implements NativeAd.OnNativeAdLoadedListener {

    public final NativeCardAdProvider owner;
    public final Context appContext;
    public final Activity activity;

    public CardAdLoadListener(NativeCardAdProvider provider, Context ctx, Activity act) {
        this.owner = provider;
        this.appContext = ctx;
        this.activity = act;
    }

    @Override
    public void onNativeAdLoaded(NativeAd ad) {
        owner.nativeAd = ad;
        Logger.getInstance().log(StringDecoder.decode("", ""));

        if (owner.loadCallback != null) {
            if (owner.loadCallback.isViewRequired()) {
                // Passing false lets createView add the media view and run the image ratio and
                // video checks. A null result means the ad was blocked, was a banned video, or
                // failed to bind.
                final View createdView = owner.createView(activity, owner.layoutResId, false);
                if (createdView != null) {
                    owner.loadCallback.onAdLoaded(appContext, createdView, owner.buildAdInfo());
                } else {
                    owner.loadCallback.onAdFailed(appContext, new AdError(StringDecoder.decode("", "")));
                }
            } else {
                owner.loadCallback.onAdLoaded(appContext, null, owner.buildAdInfo());
            }
        }

        // Unlike the banner listener, this registers revenue logging whether or not a view was
        // made or a callback exists, and it tags each event with the provider's placementTag.
        if (owner.nativeAd != null) {
            owner.nativeAd.setOnPaidEventListener(new OnPaidEventListener() {
                @Override
                public void onPaidEvent(AdValue adValue) {
                    AdsHelper.logPaidEvent(appContext, adValue, owner.adUnitId,
                        (owner.nativeAd.getResponseInfo() != null ? owner.nativeAd.getResponseInfo().getMediationAdapterClassName() : ""), StringDecoder.decode("", ""), owner.placementTag);
                }
            });
        }
    }
}
