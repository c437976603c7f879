package app.ads2;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import config.AdBundle;
import app.log2.Logger;
import mediation.AdAdapterEvents;
import model.AdError;
import strings.StringDecoder;
import app.update.UpdateChecker;
import device.volume.VolumeLimiter;

public class RewardedShowRunnable implements Runnable {
    
    public final RewardedShowCallback owner;
    public final boolean success;
    
    public RewardedShowRunnable(RewardedShowCallback owner, boolean success) {
        this.owner = owner;
        this.success = success;
    }
    
    @Override
    public void run() {
        if (success) {
            RewardedProvider provider = owner.provider;
            Activity activity = owner.activity;
            AdBundle loadResult = provider.loadResult;
            Context context = activity.getApplicationContext();
            try {
                String adUnitId = (String) loadResult.id;
                if (UpdateChecker.debug)
                    Log.e(StringDecoder.decode("", ""), StringDecoder.decode("", "") + adUnitId);
                provider.adUnitId = adUnitId;
                RewardedFullScreenCallback fullScreenCallback = new RewardedFullScreenCallback(provider, context, activity);
                g8.e_2.a requestBuilder = new g8.e_2.a();
                provider.isOnline = UpdateChecker.check(context) || VolumeLimiter.isMuted(context);
                AdsHelper.configureAudio(context, provider.isOnline);
                y8.c_2.load(activity, provider.adUnitId, new g8.e_2(requestBuilder),
                        new RewardedLoadCallback(provider, fullScreenCallback, context));
            } catch (Throwable t) {
                if (provider.callback instanceof AdAdapterEvents.AdCallback)
                    provider.callback.onError(context, new AdError(StringDecoder.decode("", "")));
                Logger.getInstance().logException(t);
            }
        } else if(owner.callback instanceof AdAdapterEvents.AdCallback) {
            owner.callback.onError(owner.activity, new AdError(StringDecoder.decode("", "")));
        }
    }
}
