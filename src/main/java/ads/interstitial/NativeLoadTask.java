/*
 * Runs on the UI thread after an earlier load step. Variant 0 loads a native ad for a
 * NativeAdapter through AdLoader with an Ad Manager request. Any other variant loads a rewarded ad
 * for the package's RewardedAd holder through the SDK's RewardedAd.load. Both paths store the ad
 * unit from the holder's bundle on the holder and adjust muting before the request. Failures are
 * logged and reported: in the native path to the callback passed in, and in the rewarded path to
 * the holder's own listener.
 */
package ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.common.internal.Preconditions;

import config.AdBundle;
import app.ads2.AdsHelper;
import app.update.UpdateChecker;
import admodel.AdError;
import strings.StringDecoder;
import mediation.AdAdapterEvents;
import app.log2.Logger;
import app.gdpr.Intrinsics;
import device.volume.VolumeLimiter;
import app.dispatch2.NativeAdEventHandler;

public final class NativeLoadTask implements Runnable {
    // 0 loads a native ad, 1 loads a rewarded ad.
    public final int variant;
    public final boolean success;
    /**
     * Holds a NativeAdapter for variant 0 and a RewardedAd for variant 1; run casts it back.
     */
    public final Object holder;
    public final Activity activity;
    public final AdAdapterEvents.AdCallback callback;

    public NativeLoadTask(boolean z, AdAdapterEvents adAdapterEvents, Activity activity, AdAdapterEvents.AdCallback adCallback, int i) {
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
                NativeAdapter nativeAdProvider = (NativeAdapter) this.holder;
                Activity activity = this.activity;
                AdAdapterEvents.AdCallback adCallback = this.callback;
                Intrinsics.y(nativeAdProvider, StringDecoder.decode("", ""));
                if (z2) {
                    // The adapter's args bundle must be set; if it is null, the method ends at the
                    // throw below.
                    AdBundle adBundle = nativeAdProvider.args;
                    if (adBundle == null) {
                        Intrinsics.Q(StringDecoder.decode("", ""));
                        throw null;
                    }
                    Context applicationContext = activity.getApplicationContext();
                    try {
                        // A value that is not a String throws ClassCastException, which is caught
                        // below and reported with the exception's text.
                        String str2 = (String) adBundle.value;
                        if (UpdateChecker.checking) {
                            Log.e(StringDecoder.decode("", ""), nativeAdProvider.logTag + StringDecoder.decode("", "") + str2);
                        }
                        // The mute state is left alone when voice is muted or music is playing,
                        // and ads are unmuted otherwise, so this path never mutes.
                        boolean z3 = UpdateChecker.isVoiceMuted(applicationContext) || VolumeLimiter.isMusicPlaying(applicationContext);
                        if (!z3) {
                            AdsHelper.setMuted(applicationContext, false);
                        }
                        Intrinsics.x(str2, StringDecoder.decode("", ""));
                        // cacheName receives the ad unit read from the bundle.
                        nativeAdProvider.cacheName = str2;
                        Context applicationContext2 = applicationContext.getApplicationContext();
                        Preconditions.checkNotNull(applicationContext2, "context cannot be null");
                        // The builder is given the application context and the ad unit; the
                        // checkNotNull before it makes a null context fail with that message.
                        AdLoader.Builder loaderService = new AdLoader.Builder(applicationContext2, str2);
                        Context listenerContext = activity.getApplicationContext();
                        // NativeAdEventHandler gets the loaded native ad with both the application
                        // context and the activity, while NativeAdClickListener gets the ad
                        // lifecycle events.
                        NativeAdEventHandler nativeAdEventHandler = new NativeAdEventHandler(nativeAdProvider, listenerContext, activity);
                        loaderService.forNativeAd(nativeAdEventHandler);
                        NativeAdClickListener nativeAdListener = new NativeAdClickListener(applicationContext, nativeAdProvider);
                        loaderService.withAdListener(nativeAdListener);
                        // The adapter's adCount value is passed as the AdChoices placement.
                        int adCount = nativeAdProvider.adCount;
                        VideoOptions.Builder videoOptionsBuilder = new VideoOptions.Builder();
                        // Video in native ads always starts muted, whatever z3 was.
                        videoOptionsBuilder.setStartMuted(true);
                        VideoOptions videoOptions = videoOptionsBuilder.build();
                        loaderService.withNativeAdOptions(new NativeAdOptions.Builder()
                                .setVideoOptions(videoOptions).setAdChoicesPlacement(adCount).build());
                        AdLoader adLoader = loaderService.build();
                        // The loader is sent an Ad Manager request, and the result arrives through
                        // the two listeners registered above.
                        adLoader.loadAd(new AdManagerAdRequest.Builder().build());
                    } catch (Throwable th) {
                        if (adCallback != null) {
                            // The message is the log tag followed by the throwable's toString, so
                            // it carries the exception class and message.
                            adCallback.onError(activity, new AdError(nativeAdProvider.logTag + th));
                        }
                        Logger.getInstance().logException(th);
                    }
                } else if (adCallback != null) {
                    // When the earlier step failed, only a non-null callback hears of it.
                    adCallback.onError(activity, new AdError(nativeAdProvider.logTag
                            + StringDecoder.decode("", "")));
                }
                return;
            }
            default: {
                boolean z4 = this.success;
                RewardedAd rewardedAd = (RewardedAd) this.holder;
                Activity activity2 = this.activity;
                AdAdapterEvents.AdCallback adCallback2 = this.callback;
                String str4 = RewardedAd.showNowKey;
                Intrinsics.y(rewardedAd, StringDecoder.decode("", ""));
                if (z4) {
                    // The ad's params bundle must be set; if it is null, the method ends at the
                    // throw below.
                    AdBundle adBundle2 = rewardedAd.params;
                    if (adBundle2 == null) {
                        Intrinsics.Q(StringDecoder.decode("", ""));
                        throw null;
                    }
                    Context applicationContext3 = activity2.getApplicationContext();
                    try {
                        String str6 = (String) adBundle2.value;
                        if (UpdateChecker.checking) {
                            Log.e(StringDecoder.decode("", ""), rewardedAd.tag + StringDecoder.decode("", "") + str6);
                        }
                        Intrinsics.x(str6, StringDecoder.decode("", ""));
                        // customData holds the ad unit and is read back as the unit passed to the
                        // SDK load.
                        rewardedAd.customData = str6;
                        // The full-screen callback is built before the load and handed to
                        // AdLoadCallback, so it is ready when the ad arrives.
                        FullScreenCallback fullScreenCallback = new FullScreenCallback(applicationContext3, rewardedAd, activity2);
                        AdManagerAdRequest.Builder builder = new AdManagerAdRequest.Builder();
                        // z5 is saved in suppressAppOpen and also passed to setMuted, so ads are
                        // muted when voice is muted or music is playing.
                        boolean z5 = UpdateChecker.isVoiceMuted(applicationContext3) || VolumeLimiter.isMusicPlaying(applicationContext3);
                        rewardedAd.suppressAppOpen = z5;
                        AdsHelper.setMuted(applicationContext3, z5);
                        // The SDK class is written with its full package name because this package
                        // declares its own RewardedAd type.
                        com.google.android.gms.ads.rewarded.RewardedAd.load(applicationContext3.getApplicationContext(), rewardedAd.customData, builder.build(),
                                new AdLoadCallback(rewardedAd, fullScreenCallback, applicationContext3));
                    } catch (Throwable th2) {
                        // A throw while building goes to the ad's own listener; a missing listener
                        // ends the handler at the throw below, before the exception is logged.
                        AdAdapterEvents.AdCallback adCallback3 = rewardedAd.listener;
                        if (adCallback3 == null) {
                            Intrinsics.Q(StringDecoder.decode("", ""));
                            throw null;
                        }
                        adCallback3.onError(applicationContext3,
                                new AdError(rewardedAd.tag + StringDecoder.decode("", "")));
                        Logger.getInstance().logException(th2);
                    }
                } else if (adCallback2 != null) {
                    // When the earlier step failed, only a non-null callback passed in hears of
                    // it.
                    adCallback2.onError(activity2, new AdError(rewardedAd.tag
                            + StringDecoder.decode("", "")));
                }
                return;
            }
        }
    }
}
