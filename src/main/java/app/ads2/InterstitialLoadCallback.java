package app.ads2;

import android.content.Context;

import admodel.AdError;
import app.log2.Logger;
import strings.StringDecoder;
import mediation.AdAdapterEvents;

public class InterstitialLoadCallback extends r8.b_2 {

    public final InterstitialAdProvider provider;
    public final Context appContext;

    public InterstitialLoadCallback(InterstitialAdProvider provider, Context appContext) {

        super();
        this.provider = provider;
        this.appContext = appContext;
    }

    @Override
    public void onAdFailedToLoad(g8.j_2 loadError) {

        super.onAdFailedToLoad(loadError);
        AdAdapterEvents.AdCallback callback = this.provider.callback;
        if (callback != null) {
            StringBuilder builder = new StringBuilder();
            builder.append(StringDecoder.decode("", ""));
            b8.d_2.j(builder, loadError.a, "", "");
            String message = builder.append(loadError.b).toString();
            callback.onAdLoadFailed(this.appContext, new AdError(message));
        }
        Logger.getInstance().log(StringDecoder.decode("", ""));
    }
    @Override
    public void onAdLoaded(Object ad) {

        r8.a loadedAd = (r8.a) ad;
        super.onAdLoaded(loadedAd);
        this.provider.interstitialAd = loadedAd;
        if (this.provider.callback != null) {
            this.provider.callback.onAdLoaded(this.appContext, null, this.provider.buildAdInfo());

            if (this.provider.interstitialAd != null) {
                this.provider.interstitialAd.setOnPaidEventListener(new PaidEventListener(this));
            }
        }

        Logger.getInstance().log(StringDecoder.decode("", ""));
    }
}
