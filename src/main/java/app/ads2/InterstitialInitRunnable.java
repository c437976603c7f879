/*
 * Runs on the UI thread after initialization. On success it reads the ad unit id from the
 * provider's config, records it in loadedAdUnitId, decides whether audio is restricted and starts
 * an InterstitialAd load whose result goes to InterstitialLoadCallback. If initialization failed,
 * or any of that setup throws, it reports a load failure to an AdCallback.
 */
package app.ads2;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import config.AdBundle;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import admodel.AdError;
import app.log2.Logger;
import app.update.UpdateChecker;
import strings.StringDecoder;
import device.volume.VolumeLimiter;
import mediation.AdAdapterEvents;

public class InterstitialInitRunnable implements Runnable {

    public final InterstitialInitCallback initCallback;
    public final boolean success;

    public InterstitialInitRunnable(InterstitialInitCallback initCallback, boolean success) {

        this.initCallback = initCallback;
        this.success = success;
    }

    @Override
    public void run() {

        if (success) {
            InterstitialAdProvider owner = initCallback.owner;
            Activity activity = initCallback.activity;
            AdBundle config = owner.config;
            Context appContext = activity.getApplicationContext();
            try {
                // config.a must be a String; a value of another type or a null config throws into
                // the catch, where it is reported as a load failure.
                String adUnitId = (String) config.a;
                if (UpdateChecker.checking) {
                    Log.e(StringDecoder.decode("", ""), StringDecoder.decode("", "") + adUnitId);
                }
                // Stored before the load so that getName, buildAdInfo and paid events see it even
                // if the load fails.
                owner.loadedAdUnitId = adUnitId;
                AdRequest.Builder requestBuilder = new AdRequest.Builder();
                // restricted becomes true if isVoiceMuted or isMusicPlaying reports true; for
                // example, with music playing the ad audio is muted and showAd leaves the device
                // volume alone.
                if (!UpdateChecker.isVoiceMuted(appContext) && !VolumeLimiter.isMusicPlaying(appContext)) {
                    owner.restricted = false;
                } else {
                    owner.restricted = true;
                }
                AdsHelper.setMuted(appContext, owner.restricted);
                InterstitialAd.load(appContext.getApplicationContext(), adUnitId, requestBuilder.build(),
                        new InterstitialLoadCallback(owner, appContext));
            } catch (Throwable t) {
                AdAdapterEvents.AdCallback callback = owner.callback;
                if (callback != null) {
                    callback.onAdLoadFailed(appContext, new AdError(StringDecoder.decode("", "")));
                }
                Logger.getInstance().logException(t);
            }
        } else {
            // This path uses the callback captured when initialization began, while the catch
            // above uses owner.callback; both come from the same loadAd call.
            if (initCallback.callback != null) {
                initCallback.callback.onAdLoadFailed(initCallback.activity, new AdError(StringDecoder.decode("", "")));
            }
        }
    }
}
