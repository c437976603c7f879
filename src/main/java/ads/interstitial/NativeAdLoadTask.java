/*
 * Runs on the UI thread after an earlier load step and, depending on variant, loads a native ad
 * for a NativeBannerAdWrapper through AdLoader or an app open ad for an InterstitialAd through
 * AppOpenAd.load. Both paths take the ad unit from the holder's bundle, store it on the holder and
 * adjust muting before the request. When the earlier step failed, the error goes to the callback
 * passed in. A throw while building is always logged, and only the app open path also reports it
 * to the holder's listener.
 */
package ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.common.internal.Preconditions;

import b6.NativeAdEventListener;
import config.AdBundle;
import app.ads2.AdsHelper;
import app.update.UpdateChecker;
import admodel.AdError;
import strings.StringDecoder;
import mediation.AdAdapterEvents;
import app.log2.Logger;
import app.gdpr.Intrinsics;
import device.volume.VolumeLimiter;

public final class NativeAdLoadTask implements Runnable {
    // 0 loads a native banner ad, 1 loads an app open ad.
    public final int variant;
    public final boolean success;
    /**
     * Holds a NativeBannerAdWrapper for variant 0 and an InterstitialAd for variant 1; run casts
     * it back.
     */
    public final Object holder;
    public final Activity activity;
    public final AdAdapterEvents.AdCallback callback;

    public NativeAdLoadTask(boolean z, AdAdapterEvents adAdapterEvents, Activity activity, AdAdapterEvents.AdCallback adCallback, int i) {
        this.variant = i;
        this.success = z;
        this.holder = adAdapterEvents;
        this.activity = activity;
        this.callback = adCallback;
    }

    @Override
    public final void run() {
        switch (this.variant) {
            case 0: {
                boolean z2 = this.success;
                NativeBannerAdWrapper nativeBannerAdWrapper = (NativeBannerAdWrapper) this.holder;
                Activity activity = this.activity;
                AdAdapterEvents.AdCallback adCallback = this.callback;
                Intrinsics.y(nativeBannerAdWrapper, StringDecoder.decode("", ""));
                if (z2) {
                    // The wrapper's request bundle must be set; if it is null, the method ends at
                    // the throw below.
                    AdBundle adBundle = nativeBannerAdWrapper.request;
                    if (adBundle == null) {
                        Intrinsics.Q(StringDecoder.decode("", ""));
                        throw null;
                    }
                    Context applicationContext = activity.getApplicationContext();
                    try {
                        // A value that is not a String throws ClassCastException, which the catch
                        // below only logs.
                        String str2 = (String) adBundle.value;
                        if (UpdateChecker.checking) {
                            Log.e(StringDecoder.decode("", ""), nativeBannerAdWrapper.tag + StringDecoder.decode("", "") + str2);
                        }
                        // The mute state is left alone when voice is muted or music is playing,
                        // and ads are unmuted otherwise, so this path never mutes.
                        boolean z3 = UpdateChecker.isVoiceMuted(applicationContext) || VolumeLimiter.isMusicPlaying(applicationContext);
                        if (!z3) {
                            AdsHelper.setMuted(applicationContext, false);
                        }
                        Intrinsics.x(str2, StringDecoder.decode("", ""));
                        nativeBannerAdWrapper.adUnit = str2;
                        Preconditions.checkNotNull(applicationContext, "context cannot be null");
                        // The builder takes the application context and the ad unit; the
                        // checkNotNull just before makes a null context fail with that message.
                        AdLoader.Builder loaderService = new AdLoader.Builder(applicationContext, str2);
                        Context listenerContext = activity.getApplicationContext();
                        // The native ad callback gets both the application context and the
                        // activity, while AdEventListener gets the ad lifecycle events for the
                        // wrapper.
                        NativeAdEventListener nativeAdEventListener = new NativeAdEventListener(nativeBannerAdWrapper, listenerContext, activity);
                        loaderService.forNativeAd(nativeAdEventListener);
                        AdEventListener nativeBannerAdListener = new AdEventListener(applicationContext, nativeBannerAdWrapper);
                        loaderService.withAdListener(nativeBannerAdListener);
                        // The wrapper's loaderType is passed as the AdChoices placement, and the
                        // VideoOptions keep their defaults, unlike NativeLoadTask, which starts
                        // video muted.
                        int loaderType = nativeBannerAdWrapper.loaderType;
                        VideoOptions.Builder videoOptionsBuilder = new VideoOptions.Builder();
                        VideoOptions videoOptions = videoOptionsBuilder.build();
                        loaderService.withNativeAdOptions(new NativeAdOptions.Builder()
                                .setVideoOptions(videoOptions).setAdChoicesPlacement(loaderType).build());
                        AdLoader adLoader = loaderService.build();
                        // This path sends a plain AdRequest, and the loaded native ad is delivered
                        // to the listener registered above.
                        adLoader.loadAd(new AdRequest.Builder().build());
                    } catch (Throwable th) {
                        // Here a throw is only logged, and neither the callback passed in nor any
                        // wrapper field is told of it.
                        Logger.getInstance().logException(th);
                    }
                } else if (adCallback != null) {
                    // When the earlier step failed, only a non-null callback hears of it.
                    adCallback.onError(activity, new AdError(nativeBannerAdWrapper.tag
                            + StringDecoder.decode("", "")));
                }
                return;
            }
            default: {
                boolean z4 = this.success;
                InterstitialAd interstitialAd = (InterstitialAd) this.holder;
                Activity activity2 = this.activity;
                AdAdapterEvents.AdCallback adCallback2 = this.callback;
                String str4 = InterstitialAd.showNowKey;
                Intrinsics.y(interstitialAd, StringDecoder.decode("", ""));
                if (z4) {
                    // The ad's params bundle must be set; if it is null, the method ends at the
                    // throw below.
                    AdBundle adBundle2 = interstitialAd.params;
                    if (adBundle2 == null) {
                        Intrinsics.Q(StringDecoder.decode("", ""));
                        throw null;
                    }
                    Context applicationContext2 = activity2.getApplicationContext();
                    // When showNow is set, the request configuration is applied before the request
                    // is built.
                    if (interstitialAd.showNow) {
                        AdsHelper.applyRequestConfiguration();
                    }
                    try {
                        String str6 = (String) adBundle2.value;
                        if (UpdateChecker.checking) {
                            Log.e(StringDecoder.decode("", ""), interstitialAd.tag + StringDecoder.decode("", "") + str6);
                        }
                        Intrinsics.x(str6, StringDecoder.decode("", ""));
                        // customData holds the ad unit and is read back further down as the unit
                        // passed to AppOpenAd.load.
                        interstitialAd.customData = str6;
                        AdRequest.Builder builder = new AdRequest.Builder();
                        // The load callback is stored on the ad before the load, so the instance
                        // passed to AppOpenAd.load is the one kept on the ad.
                        interstitialAd.loadCallback = new NativeAdLoadCallback(interstitialAd, applicationContext2);
                        // z5 is saved in suppressAppOpen and also passed to setMuted, so ads are
                        // muted when voice is muted or music is playing and unmuted otherwise.
                        boolean z5 = UpdateChecker.isVoiceMuted(applicationContext2) || VolumeLimiter.isMusicPlaying(applicationContext2);
                        interstitialAd.suppressAppOpen = z5;
                        AdsHelper.setMuted(applicationContext2, z5);
                        String customData = interstitialAd.customData;
                        AdRequest adRequest = builder.build();
                        AppOpenAd.AppOpenAdLoadCallback loadCallback = interstitialAd.loadCallback;
                        Intrinsics.v(loadCallback);
                        AppOpenAd.load(applicationContext2, customData, adRequest, loadCallback);
                    } catch (Throwable th2) {
                        // A throw while building goes to the ad's own listener; a missing listener
                        // ends the handler at the throw below, before the exception is logged.
                        AdAdapterEvents.AdCallback adCallback3 = interstitialAd.listener;
                        if (adCallback3 == null) {
                            Intrinsics.Q(StringDecoder.decode("", ""));
                            throw null;
                        }
                        adCallback3.onError(applicationContext2,
                                new AdError(interstitialAd.tag + StringDecoder.decode("", "")));
                        Logger.getInstance().logException(th2);
                    }
                } else {
                    // This branch calls the callback passed in without a null check, unlike the
                    // native banner branch.
                    adCallback2.onError(activity2, new AdError(interstitialAd.tag
                            + StringDecoder.decode("", "")));
                }
                return;
            }
        }
    }
}
