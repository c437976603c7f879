/*
 * Runs on the UI thread once AdsHelper initialization reports its result. On success it records
 * the ad unit id from the bundle id and the mute state on the provider, configures audio, and
 * starts RewardedAd.load with a RewardedLoadCallback that carries a new
 * RewardedFullScreenCallback. Any exception in that sequence is logged and reported as an error to
 * the provider's callback. On failure the error goes to the callback held by RewardedShowCallback.
 */
package app.ads2;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardedAd;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import config.AdBundle;
import app.log2.Logger;
import mediation.AdAdapterEvents;
import admodel.AdError;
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
                // A non-String id throws ClassCastException here, and the catch below turns it
                // into an error callback.
                String adUnitId = (String) loadResult.id;
                if (UpdateChecker.checking)
                    Log.e(StringDecoder.decode("", ""), StringDecoder.decode("", "") + adUnitId);
                provider.adUnitId = adUnitId;
                // The full-screen callback is made before the load so RewardedLoadCallback can
                // attach it as soon as the ad arrives.
                RewardedFullScreenCallback fullScreenCallback = new RewardedFullScreenCallback(provider, context, activity);
                AdRequest.Builder requestBuilder = new AdRequest.Builder();
                provider.isOnline = UpdateChecker.isVoiceMuted(context) || VolumeLimiter.isMuted(context);
                AdsHelper.configureAudio(context, provider.isOnline);
                // The rewarded load gets the activity, whereas the app-open path passes the
                // application context.
                RewardedAd.load(activity, provider.adUnitId, requestBuilder.build(),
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
