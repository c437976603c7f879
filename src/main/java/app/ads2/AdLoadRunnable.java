/*
 * Runs on the UI thread once initialization reports whether loading may go ahead. When it may, it
 * builds an AdLoader for the provider's ad unit, attaching CardAdLoadListener for the loaded
 * native ad and AdListenerAdapter for lifecycle events, and starts one request. When it may not,
 * it reports a failure straight to the callback.
 */
package app.ads2;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.common.internal.Preconditions;

import config.AdBundle;

import admodel.AdError;

import strings.StringDecoder;

import app.log2.Logger;

import app.update.UpdateChecker;

import device.volume.VolumeLimiter;

public class AdLoadRunnable implements Runnable {

    public final AdLoadCallback loadCallback;
    public final boolean success;

    public AdLoadRunnable(AdLoadCallback load, boolean status) {
        loadCallback = load;
        success = status;
    }

    @Override
    public void run() {
        if (success) {
            NativeCardAdProvider card = loadCallback.provider;
            Activity activity = loadCallback.activity;
            AdBundle requestParams = card.requestParams;

            Context appContext = activity.getApplicationContext();
            try {
                String adUnitId = (String) requestParams.id;
                if (UpdateChecker.checking) {
                    Log.e(StringDecoder.decode("", ""), StringDecoder.decode("", "") +
                        adUnitId);
                }

                // Audio is unmuted only when voice is not muted and no music is playing; otherwise
                // the current mute setting is left alone.
                if (!UpdateChecker.isVoiceMuted(appContext)) {
                    if (!VolumeLimiter.isMusicPlaying(appContext)) {
                        AdsHelper.setMuted(appContext, false);
                    }
                }

                // The id is stored on the provider before the request, so the listeners and
                // buildAdInfo see the id being loaded.
                card.adUnitId = adUnitId;
                Context loaderContext = appContext.getApplicationContext();
                Preconditions.checkNotNull(loaderContext, "context cannot be null");
                AdLoader.Builder loaderBuilder = new AdLoader.Builder(loaderContext, adUnitId);

                Context listenerContext = activity.getApplicationContext();
                CardAdLoadListener cardAdLoadListener = new CardAdLoadListener(card, listenerContext, activity);
                loaderBuilder.forNativeAd(cardAdLoadListener);

                AdListenerAdapter listenerAdapter = new AdListenerAdapter(card, appContext);
                loaderBuilder.withAdListener(listenerAdapter);

                int adOptionsFlags = card.adOptionsFlags;
                // Videos always start muted, whatever the unmute step above did. The AdChoices
                // placement comes from the provider's flags, which are 1 unless the request bundle
                // set KEY_ADS_FLAGS.
                VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(true).build();
                loaderBuilder.withNativeAdOptions(new NativeAdOptions.Builder()
                        .setVideoOptions(videoOptions).setAdChoicesPlacement(adOptionsFlags).build());

                AdLoader adLoader = loaderBuilder.build();
                adLoader.loadAd(new AdRequest.Builder().build());
            } catch (Throwable throwable) {
                Logger.getInstance().logException(throwable);
            }
        } else if (loadCallback.callback != null) {
            // A disallowed load fails at once with a decoded message, and no request is made.
            loadCallback.callback.onAdFailed(loadCallback.activity, new AdError(StringDecoder.decode("", "")));
        }
    }
}
