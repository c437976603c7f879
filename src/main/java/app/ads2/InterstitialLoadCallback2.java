package app.ads2;

import android.content.Context;
import app.log2.Logger;
import mediation.AdAdapterEvents;
import model.AdError;
import strings.StringDecoder;

public class InterstitialLoadCallback2 extends i8.a.a_2 {

    public final InterstitialProvider provider;
    public final Context context;

    public InterstitialLoadCallback2(InterstitialProvider provider, Context context) {
        this.provider = provider;
        this.context = context;
    }

    @Override
    public void onAdFailedToLoad(g8.j_2 error) {
        synchronized (provider.lock) {
            provider.ad = null;
            if (provider.callback instanceof AdAdapterEvents.AdCallback)
                provider.callback.onError(context, new AdError(StringDecoder.decode("", "") + error.b));
            Logger.getInstance().log(StringDecoder.decode("", "") + error.b);
        }
    }

    @Override
    public void onAdLoaded(i8.a interstitialAd) {
        synchronized (provider.lock) {
            provider.ad = interstitialAd;
            provider.loadTimeMillis = System.currentTimeMillis();
            if (provider.callback instanceof AdAdapterEvents.AdCallback) {
                provider.callback.onLoaded(context, null, provider.createAdInfo());
                if (provider.ad instanceof i8.a)
                    provider.ad.setOnPaidEventListener(new InterstitialPaidListener(this));
            }
            Logger.getInstance().log(StringDecoder.decode("", ""));
        }
    }
}
