/*
 * Relays the Ad Manager banner's AdListener events to the callback that BannerAdProvider holds,
 * logging each event with the owner's tag. No event is passed on while owner.listener is null.
 */
package ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import admodel.AdError;
import app.log2.Logger;

/** The Ad Manager banner's events, handed to its loader (the twin of app.ads2.BannerAdListener). */
public class BannerListener extends AdListener {
    public final BannerAdProvider owner;
    public final Activity activity;
    public final Context appContext;

    public BannerListener(BannerAdProvider owner, Activity activity, Context appContext) {
        this.owner = owner;
        this.activity = activity;
        this.appContext = appContext;
    }

    @Override
    public void onAdLoaded() {
        Logger.getInstance().log(owner.tag + ":onAdLoaded");
        // Only onAdLoaded hands over the Activity and the loaded view itself. The other events
        // hand over appContext.
        if (owner.listener != null) {
            owner.listener.onAdLoaded(activity, owner.adView, owner.buildAdInfo());
        }
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        // The message joins the owner's tag, the SDK's error code and its text. That one string is
        // both logged and wrapped as the AdError.
        String message = owner.tag + ":onAdFailedToLoad errorCode:" + error.getCode() + " -> " + error.getMessage();
        Logger.getInstance().log(message);
        if (owner.listener != null) {
            owner.listener.onAdFailed(appContext, new AdError(message));
        }
    }

    @Override
    public void onAdOpened() {
        Logger.getInstance().log(owner.tag + ":onAdOpened");
        // Opening the banner's content is reported to the callback as a click, with the same
        // AdInfo that the load reported.
        if (owner.listener != null) {
            owner.listener.onAdClicked(appContext, owner.buildAdInfo());
        }
    }

    @Override
    public void onAdImpression() {
        if (owner.listener != null) {
            owner.listener.onAdImpression(appContext);
        }
    }
}
