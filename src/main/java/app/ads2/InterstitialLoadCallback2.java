/*
 * Receives the outcome of an app-open ad load started by InterstitialShowRunnable and writes it
 * into the shared InterstitialProvider while holding provider.lock. On failure the provider's ad
 * is cleared and the provider's callback gets an error. On success the ad and its load time are
 * stored, the callback is told the ad loaded, and a paid-event listener is attached so revenue
 * reaches AdsHelper.
 */
package app.ads2;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import android.content.Context;
import app.log2.Logger;
import mediation.AdAdapterEvents;
import admodel.AdError;
import strings.StringDecoder;

public class InterstitialLoadCallback2 extends AppOpenAd.AppOpenAdLoadCallback {

    public final InterstitialProvider provider;
    public final Context context;

    public InterstitialLoadCallback2(InterstitialProvider provider, Context context) {
        this.provider = provider;
        this.context = context;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        synchronized (provider.lock) {
            // Clearing the ad makes isReady report false, so a failed reload leaves no earlier ad
            // showable.
            provider.ad = null;
            if (provider.callback instanceof AdAdapterEvents.AdCallback)
                provider.callback.onError(context, new AdError(StringDecoder.decode("", "") + error.getMessage()));
            Logger.getInstance().log(StringDecoder.decode("", "") + error.getMessage());
        }
    }

    @Override
    public void onAdLoaded(AppOpenAd interstitialAd) {
        synchronized (provider.lock) {
            provider.ad = interstitialAd;
            // isReady compares this timestamp against its four-hour limit.
            provider.loadTimeMillis = System.currentTimeMillis();
            if (provider.callback instanceof AdAdapterEvents.AdCallback) {
                provider.callback.onLoaded(context, null, provider.createAdInfo());
                if (provider.ad instanceof AppOpenAd)
                    provider.ad.setOnPaidEventListener(new InterstitialPaidListener(this));
            }
            Logger.getInstance().log(StringDecoder.decode("", ""));
        }
    }
}
