package app.ads2;

import android.content.Context;
import formatting.ErrorFormatter;
import app.log2.Logger;
import mediation.AdAdapterEvents;
import model.AdError;
import strings.StringDecoder;

public class RewardedLoadCallback extends y8.d_2 {
    
    public final RewardedProvider provider;
    public final g8.i_2 fullScreenCallback;
    public final Context context;
    
    public RewardedLoadCallback(RewardedProvider provider, g8.i_2 fullScreenCallback, Context context) {
        super();
        this.provider = provider;
        this.fullScreenCallback = fullScreenCallback;
        this.context = context;
    }
    
    @Override
    public void onAdFailedToLoad(g8.j_2 error) {
        super.onAdFailedToLoad(error);
        Logger logger = Logger.getInstance();
        StringBuilder builder = new StringBuilder();
        builder.append(StringDecoder.decode("", ""));
        ErrorFormatter.append(builder, error.a, "", "");
        logger.log(builder.append(error.b).toString());
        if (provider.callback instanceof AdAdapterEvents.AdCallback) {
            StringBuilder messageBuilder = new StringBuilder();
            messageBuilder.append(StringDecoder.decode("", ""));
            ErrorFormatter.append(messageBuilder, error.a, "", "");
            String message = messageBuilder.append(error.b).toString();
            provider.callback.onError(context, new AdError(message));
        }
    }
    
    @Override
    public void onAdLoaded(y8.c_2 ad) {
        super.onAdLoaded(ad);
        provider.ad = ad;
        provider.ad.setFullScreenContentCallback(fullScreenCallback);
        Logger.getInstance().log(StringDecoder.decode("", ""));
        if (provider.callback instanceof AdAdapterEvents.AdCallback) {
            provider.callback.onLoaded(context, null, provider.createAdInfo());
            if (provider.ad instanceof y8.c_2)
                provider.ad.setOnPaidEventListener(new RewardedPaidListener(this));
        }
    }
}
