/*
 * Receives full-screen events for a loaded rewarded ad and relays them to the RewardedProvider's
 * mediation callback. It restores the volume that RewardedProvider.show lowered, unless the device
 * was muted at load time. On dismissal or on a failure to show, it reports a dismiss and calls
 * provider.destroy, which drops the ad, so a new load is needed before the next show.
 */
package app.ads2;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import android.app.Activity;
import android.content.Context;
import formatting.ErrorFormatter;
import app.log2.Logger;
import mediation.AdAdapterEvents;
import strings.StringDecoder;
import device.volume.VolumeLimiter;

public class RewardedFullScreenCallback extends FullScreenContentCallback {
    
    public final RewardedProvider provider;
    public final Context context;
    public final Activity activity;
    
    public RewardedFullScreenCallback(RewardedProvider provider, Context context, Activity activity) {
        super();
        this.provider = provider;
        this.context = context;
        this.activity = activity;
    }
    
    @Override
    public void onAdClicked() {
        super.onAdClicked();
        if (provider.callback instanceof AdAdapterEvents.AdCallback)
            provider.callback.onClick(context, provider.createAdInfo());
        Logger.getInstance().log(StringDecoder.decode("", ""));
    }
    
    @Override
    public void onAdDismissedFullScreenContent() {
        Logger.getInstance().log(StringDecoder.decode("", ""));
        // This mirrors lowerVolume in RewardedProvider.show under the same isOnline test.
        if(!provider.isOnline) VolumeLimiter.getInstance().restoreVolume(context);
        if (provider.callback instanceof AdAdapterEvents.AdCallback)
            provider.callback.onDismiss(context);
        provider.destroy(activity);
    }
    
    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        super.onAdFailedToShowFullScreenContent(adError);
        if(!provider.isOnline) VolumeLimiter.getInstance().restoreVolume(context);
        Logger logger = Logger.getInstance();
        StringBuilder builder = new StringBuilder();
        builder.append(StringDecoder.decode("", ""));
        // The log line is a decoded prefix, then the error code as ErrorFormatter writes it, then
        // the SDK message.
        ErrorFormatter.append(builder, adError.getCode(), "", "");
        logger.log(builder.append(adError.getMessage()).toString());
        // A failure to show reaches the caller as a dismiss, not as an error, so it sees the same
        // closing event as after a normal dismissal.
        if (provider.callback instanceof AdAdapterEvents.AdCallback)
            provider.callback.onDismiss(context);
        // destroy clears the ad, so isReady returns false from here on.
        provider.destroy(activity);
    }
    
    @Override
    public void onAdImpression() {
        super.onAdImpression();
        Logger.getInstance().log(StringDecoder.decode("", ""));
    }
    
    @Override
    public void onAdShowedFullScreenContent() {
        Logger.getInstance().log(StringDecoder.decode("", ""));
        if (provider.callback instanceof AdAdapterEvents.AdCallback) {
            provider.callback.onShown(context);
        }
    }
}
