/*
 * Receives the outcome of an interstitial load for an InterstitialAdProvider. A loaded ad is
 * stored on the provider, announced through the provider's callback and given a PaidEventListener.
 * A failure becomes an AdError whose message joins a decoded prefix, the error code as formatted
 * by ErrorFormatter and the SDK's message.
 */
package app.ads2;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import formatting.ErrorFormatter;

import android.content.Context;

import admodel.AdError;
import app.log2.Logger;
import strings.StringDecoder;
import mediation.AdAdapterEvents;

public class InterstitialLoadCallback extends InterstitialAdLoadCallback {

    public final InterstitialAdProvider provider;
    public final Context appContext;

    public InterstitialLoadCallback(InterstitialAdProvider provider, Context appContext) {

        super();
        this.provider = provider;
        this.appContext = appContext;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadError) {

        super.onAdFailedToLoad(loadError);
        // The failure is reported only if the provider holds a callback; the log line is written
        // either way.
        AdAdapterEvents.AdCallback callback = this.provider.callback;
        if (callback != null) {
            StringBuilder builder = new StringBuilder();
            builder.append(StringDecoder.decode("", ""));
            ErrorFormatter.append(builder, loadError.getCode(), "", "");
            String message = builder.append(loadError.getMessage()).toString();
            callback.onAdLoadFailed(this.appContext, new AdError(message));
        }
        Logger.getInstance().log(StringDecoder.decode("", ""));
    }
    @Override
    public void onAdLoaded(InterstitialAd ad) {

        InterstitialAd loadedAd = ad;
        super.onAdLoaded(loadedAd);
        // The ad is stored before the callback fires, so isLoaded already returns true inside
        // onAdLoaded handlers.
        this.provider.interstitialAd = loadedAd;
        if (this.provider.callback != null) {
            this.provider.callback.onAdLoaded(this.appContext, null, this.provider.buildAdInfo());

            // The paid-event listener is attached only when a callback exists; with no callback,
            // no revenue events are logged for this ad.
            if (this.provider.interstitialAd != null) {
                this.provider.interstitialAd.setOnPaidEventListener(new PaidEventListener(this));
            }
        }

        Logger.getInstance().log(StringDecoder.decode("", ""));
    }
}
