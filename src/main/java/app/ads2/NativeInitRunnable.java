/*
 * Runs on the UI thread after initialization and starts a native ad load for a NativeAdProvider.
 * It reads the unit id from the provider's config, records it, turns off ad muting when no other
 * audio is active, and builds an AdLoader. That loader passes native ads to BannerAdLoadListener
 * and lifecycle events to NativeAdListener. If initialization failed, a load failure is reported
 * through the init callback.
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
import app.log2.Logger;
import app.update.UpdateChecker;
import strings.StringDecoder;
import device.volume.VolumeLimiter;

public class NativeInitRunnable implements Runnable {

    public final NativeInitCallback initCallback;
    public final boolean success;

    public NativeInitRunnable(NativeInitCallback initCallback, boolean success) {

        this.initCallback = initCallback;
        this.success = success;
    }

    @Override
    public void run() {
        if (success) {

            NativeAdProvider owner = initCallback.owner;
            Activity activity = initCallback.activity;
            AdBundle bundle = owner.config;

            final Context appContext = activity.getApplicationContext();

            try {
                // config.a is read as the unit id; a value of another type or a null config throws
                // into the catch below, which logs it.
                final String adUnitId = (String) bundle.a;

                if (UpdateChecker.checking) {
                    Log.e(StringDecoder.decode("", ""), StringDecoder.decode("", "") + adUnitId);
                }

                // Unlike the interstitial path, muting is only switched off here and never on, and
                // no restricted flag is kept; when audio is restricted, the existing mute setting
                // is left as it is.
                if (!UpdateChecker.isVoiceMuted(appContext) && !VolumeLimiter.isMusicPlaying(appContext)) {
                    AdsHelper.setMuted(appContext, false);
                }

                owner.loadedAdUnitId = adUnitId;

                Context context = appContext.getApplicationContext();
                // checkNotNull throws on a null application context, and the catch below logs it.
                Preconditions.checkNotNull(context, "context cannot be null");
                AdLoader.Builder loaderBuilder = new AdLoader.Builder(context, adUnitId);
                Context listenerContext = activity.getApplicationContext();
                // Both listeners hold the provider and read its callback when they fire.
                BannerAdLoadListener loadedListener = new BannerAdLoadListener(owner, listenerContext, activity);
                loaderBuilder.forNativeAd(loadedListener);
                NativeAdListener adListener = new NativeAdListener(owner, appContext);
                loaderBuilder.withAdListener(adListener);
                int adCount = owner.adCount;
                VideoOptions videoOptions = new VideoOptions.Builder().build();
                loaderBuilder.withNativeAdOptions(new NativeAdOptions.Builder()
                        .setVideoOptions(videoOptions).setAdChoicesPlacement(adCount).build());
                AdLoader aLoader = loaderBuilder.build();
                // A new default request is used for each load, and the result arrives later
                // through the listeners above.
                aLoader.loadAd(new AdRequest.Builder().build());
            } catch (Throwable t) {

                Logger.getInstance().logException(t);
            }
        } else {
            if (initCallback.callback != null) {
                initCallback.callback.onAdLoadFailed(initCallback.activity, new AdError(StringDecoder.decode("", "")));
            }
        }
    }
}
