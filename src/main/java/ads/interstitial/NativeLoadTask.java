package ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.RemoteException;
import android.util.Log;

import com.google.android.gms.internal.ads.zzbca;
import com.google.android.gms.internal.ads.zzbci;
import com.google.android.gms.internal.ads.zzbdz;
import com.google.android.gms.internal.ads.zzbfc;
import com.google.android.gms.internal.ads.zzbou;
import com.google.android.gms.internal.ads.zzbsk;
import com.google.android.gms.internal.ads.zzcai;
import com.google.android.gms.internal.ads.zzcat;

import java.util.Objects;

import g8.AdLoader;
import g8.VideoOptions;
import h8.AdManagerAdRequest;
import h9.Preconditions;
import k3.AdBundle;
import app.ads2.AdsHelper;
import app.billing2.h0_2;
import app.update.UpdateChecker;
import mf.AdError;
import strings.StringDecoder;
import o8.d3_2;
import o8.d4_2;
import o8.e3_2;
import o8.j0_2;
import o8.n2_2;
import o8.o2_2;
import o8.t3_2;
import o8.v3_2;
import pf.AdAdapterEvents;
import app.log2.Logger;
import app.gdpr.Intrinsics;
import device.volume.VolumeLimiter;
import app.dispatch2.NativeAdEventHandler;

public final class NativeLoadTask implements Runnable {
    // 0 loads a native ad, 1 loads a rewarded ad.
    public final int variant;
    public final boolean success;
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
                NativeAdProvider nativeAdProvider = (NativeAdProvider) this.holder;
                Activity activity = this.activity;
                AdAdapterEvents.AdCallback adCallback = this.callback;
                Intrinsics.y(nativeAdProvider, StringDecoder.decode("", ""));
                if (z2) {
                    AdBundle adBundle = nativeAdProvider.args;
                    if (adBundle == null) {
                        Intrinsics.Q(StringDecoder.decode("", ""));
                        throw null;
                    }
                    Context applicationContext = activity.getApplicationContext();
                    try {
                        String str2 = (String) adBundle.value;
                        if (UpdateChecker.checking) {
                            Log.e(StringDecoder.decode("", ""), nativeAdProvider.logTag + StringDecoder.decode("", "") + str2);
                        }
                        boolean z3 = UpdateChecker.isVoiceMuted(applicationContext) || VolumeLimiter.isMusicPlaying(applicationContext);
                        if (!z3) {
                            AdsHelper.setMuted(applicationContext, false);
                        }
                        Intrinsics.x(str2, StringDecoder.decode("", ""));
                        nativeAdProvider.cacheName = str2;
                        Context applicationContext2 = applicationContext.getApplicationContext();
                        Preconditions.checkNotNull(applicationContext2, "context cannot be null");
                        o8.q_2 adClient = o8.s_2.f.b;
                        zzbou zzbou = new zzbou();
                        Objects.requireNonNull(adClient);
                        j0_2 loaderService = (j0_2) new o8.l_2(adClient, applicationContext2, str2, zzbou)
                                .d(applicationContext2, false);
                        Context listenerContext = activity.getApplicationContext();
                        NativeAdEventHandler nativeAdEventHandler = new NativeAdEventHandler(nativeAdProvider, listenerContext, activity);
                        try {
                            loaderService.zzk(new zzbsk(nativeAdEventHandler));
                        } catch (RemoteException e) {
                            zzcat.zzk("Failed to add google native ad listener", e);
                        }
                        NativeAdListener nativeAdListener = new NativeAdListener(applicationContext, nativeAdProvider);
                        try {
                            loaderService.zzl(new v3_2(nativeAdListener));
                        } catch (RemoteException e) {
                            zzcat.zzk("Failed to set AdListener.", e);
                        }
                        int adCount = nativeAdProvider.adCount;
                        VideoOptions.Builder videoOptionsBuilder = new VideoOptions.Builder();
                        videoOptionsBuilder.a = true;
                        VideoOptions videoOptions = new VideoOptions(videoOptionsBuilder);
                        try {
                            loaderService.zzo(new zzbfc(4, false, -1, false, adCount, new t3_2(videoOptions), false, 2, 0, false));
                        } catch (RemoteException e) {
                            zzcat.zzk("Failed to specify native ad options", e);
                        }
                        n2_2 requestBuilder = new n2_2();
                        requestBuilder.d.add("");
                        AdLoader adLoader;
                        try {
                            adLoader = new AdLoader(applicationContext2, loaderService.zze(), d4_2.a);
                        } catch (RemoteException e) {
                            zzcat.zzh("Failed to build AdLoader.", e);
                            e3_2 fallbackService = new e3_2();
                            adLoader = new AdLoader(applicationContext2, new d3_2(fallbackService), d4_2.a);
                        }
                        o2_2 adRequestConfig = new o2_2(requestBuilder);
                        zzbci.zza(adLoader.b);
                        if ((Boolean) zzbdz.zzc.zze()) {
                            zzbca zzkm = zzbci.zzkm;
                            if ((Boolean) o8.u_2.d.c.zzb(zzkm)) {
                                zzcai.zzb.execute(new h0_2(adLoader, adRequestConfig, 2));
                                return;
                            }
                        }
                        try {
                            adLoader.c.zzg(adLoader.a.a(adLoader.b, adRequestConfig));
                        } catch (RemoteException e) {
                            zzcat.zzh("Failed to load ad.", e);
                        }
                    } catch (Throwable th) {
                        Logger.getInstance().logException(th);
                    }
                } else if (adCallback != null) {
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
                        rewardedAd.customData = str6;
                        FullScreenCallback fullScreenCallback = new FullScreenCallback(applicationContext3, rewardedAd, activity2);
                        AdManagerAdRequest.Builder builder = new AdManagerAdRequest.Builder();
                        boolean z5 = UpdateChecker.isVoiceMuted(applicationContext3) || VolumeLimiter.isMusicPlaying(applicationContext3);
                        rewardedAd.suppressAppOpen = z5;
                        AdsHelper.setMuted(applicationContext3, z5);
                        y8.c_2.load(applicationContext3.getApplicationContext(), rewardedAd.customData, new AdManagerAdRequest(builder),
                                new AdLoadCallback(rewardedAd, fullScreenCallback, applicationContext3));
                    } catch (Throwable th2) {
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
                    adCallback2.onError(activity2, new AdError(rewardedAd.tag
                            + StringDecoder.decode("", "")));
                }
                return;
            }
        }
    }
}
