/*
 * Runs on the UI thread after AdsHelper initialization reports back. On success it copies the
 * flags and ad unit id from the request extras into the provider, records the ad key and mute
 * state, configures audio, and starts AppOpenAd.load with a fresh InterstitialLoadCallback2; any
 * exception there becomes an error on the provider's callback. On failure the error goes to the
 * callback held by InterstitialShowCallback.
 */
package app.ads2;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import config.AdBundle;
import app.log2.Logger;
import mediation.AdAdapterEvents;
import admodel.AdError;
import strings.StringDecoder;
import app.update.UpdateChecker;
import device.volume.VolumeLimiter;

public class InterstitialShowRunnable implements Runnable {

    public final InterstitialShowCallback owner;
    public final boolean success;

    public InterstitialShowRunnable(InterstitialShowCallback owner, boolean success) {
        this.owner = owner;
        this.success = success;
    }

    @Override
    public void run() {
        if (success) {
            InterstitialProvider provider = owner.provider;
            Activity activity = owner.activity;
            AdBundle loadResult = provider.loadResult;
            Context context = activity.getApplicationContext();
            Bundle extras = (Bundle) loadResult.extras;
            // Without extras the provider keeps the values from an earlier load, or its defaults.
            if (extras != null) {
                provider.showOnLoad = extras.getBoolean(InterstitialProvider.KEY_ENABLED);
                provider.adUnitId = ((Bundle) loadResult.extras).getString(InterstitialProvider.KEY_PAYLOAD, "");
                provider.keepAlive = ((Bundle) loadResult.extras).getBoolean(InterstitialProvider.KEY_PERSIST);
            }
            if (provider.showOnLoad) AdsHelper.applyRequestConfiguration();
            try {
                // The bundle id serves as the ad key for AppOpenAd.load; a non-String id throws
                // ClassCastException, which the catch below reports as an error.
                String adKey = (String) loadResult.id;
                if (UpdateChecker.checking)
                    Log.e(StringDecoder.decode("", ""), StringDecoder.decode("", "") + adKey);
                provider.adKey = adKey;
                AdRequest.Builder requestBuilder = new AdRequest.Builder();
                // The new load callback is kept on the provider so destroy can drop it.
                provider.loadCallback = new InterstitialLoadCallback2(provider, context);
                // The mute state is taken once per load; show and the full-screen callback use it
                // to decide whether to change volume.
                provider.isOnline = UpdateChecker.isVoiceMuted(context) || VolumeLimiter.isMuted(context);
                AdsHelper.configureAudio(context, provider.isOnline);
                AppOpenAd.load(context, provider.adKey, requestBuilder.build(), provider.loadCallback);
            } catch (Throwable t) {
                if (provider.callback instanceof AdAdapterEvents.AdCallback)
                    provider.callback.onError(context, new AdError(StringDecoder.decode("", "")));
                Logger.getInstance().logException(t);
            }
        } else if (owner.callback instanceof AdAdapterEvents.AdCallback) {
            owner.callback.onError(owner.activity, new AdError(StringDecoder.decode("", "")));
        }
    }
}
