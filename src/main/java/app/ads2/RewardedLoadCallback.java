/*
 * Handles the result of the RewardedAd.load started by RewardedShowRunnable. A failure is logged
 * and passed to the provider's callback as an AdError, with the SDK error code formatted by
 * ErrorFormatter ahead of the message. A success stores the ad on the provider and attaches the
 * RewardedFullScreenCallback created with this object. It then tells the callback the ad loaded
 * and registers a RewardedPaidListener that reads the context and provider back from this
 * callback.
 */
package app.ads2;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import android.content.Context;
import formatting.ErrorFormatter;
import app.log2.Logger;
import mediation.AdAdapterEvents;
import admodel.AdError;
import strings.StringDecoder;

public class RewardedLoadCallback extends RewardedAdLoadCallback {
    
    public final RewardedProvider provider;
    public final FullScreenContentCallback fullScreenCallback;
    public final Context context;
    
    public RewardedLoadCallback(RewardedProvider provider, FullScreenContentCallback fullScreenCallback, Context context) {
        super();
        this.provider = provider;
        this.fullScreenCallback = fullScreenCallback;
        this.context = context;
    }
    
    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        super.onAdFailedToLoad(error);
        Logger logger = Logger.getInstance();
        StringBuilder builder = new StringBuilder();
        builder.append(StringDecoder.decode("", ""));
        ErrorFormatter.append(builder, error.getCode(), "", "");
        logger.log(builder.append(error.getMessage()).toString());
        if (provider.callback instanceof AdAdapterEvents.AdCallback) {
            // The error message is built apart from the log text, using the same layout of prefix,
            // formatted code and SDK message.
            StringBuilder messageBuilder = new StringBuilder();
            messageBuilder.append(StringDecoder.decode("", ""));
            ErrorFormatter.append(messageBuilder, error.getCode(), "", "");
            String message = messageBuilder.append(error.getMessage()).toString();
            provider.callback.onError(context, new AdError(message));
        }
    }
    
    @Override
    public void onAdLoaded(RewardedAd ad) {
        super.onAdLoaded(ad);
        // Storing the ad here is what makes RewardedProvider.isReady return true.
        provider.ad = ad;
        // The full-screen callback is attached before onLoaded is sent, so a show started from
        // that notification already has its events routed.
        provider.ad.setFullScreenContentCallback(fullScreenCallback);
        Logger.getInstance().log(StringDecoder.decode("", ""));
        if (provider.callback instanceof AdAdapterEvents.AdCallback) {
            provider.callback.onLoaded(context, null, provider.createAdInfo());
            if (provider.ad instanceof RewardedAd)
                provider.ad.setOnPaidEventListener(new RewardedPaidListener(this));
        }
    }
}
