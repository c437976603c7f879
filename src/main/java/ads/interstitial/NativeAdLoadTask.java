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

import b6.NativeAdEventListener;
import g8.AdLoader;
import g8.AdRequest;
import g8.VideoOptions;
import h9.Preconditions;
import i8.AppOpenAd;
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

public final class NativeAdLoadTask implements Runnable {
    // 0 loads a native banner ad, 1 loads an app open ad.
    public final int variant;
    public final boolean success;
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
                    AdBundle adBundle = nativeBannerAdWrapper.request;
                    if (adBundle == null) {
                        Intrinsics.Q(StringDecoder.decode("", ""));
                        throw null;
                    }
                    Context applicationContext = activity.getApplicationContext();
                    try {
                        String str2 = (String) adBundle.value;
                        if (UpdateChecker.checking) {
                            Log.e(StringDecoder.decode("", ""), nativeBannerAdWrapper.tag + StringDecoder.decode("", "") + str2);
                        }
                        boolean z3 = UpdateChecker.isVoiceMuted(applicationContext) || VolumeLimiter.isMusicPlaying(applicationContext);
                        if (!z3) {
                            AdsHelper.setMuted(applicationContext, false);
                        }
                        Intrinsics.x(str2, StringDecoder.decode("", ""));
                        nativeBannerAdWrapper.adUnit = str2;
                        Preconditions.checkNotNull(applicationContext, "context cannot be null");
                        o8.q_2 adClient = o8.s_2.f.b;
                        zzbou zzbou = new zzbou();
                        Objects.requireNonNull(adClient);
                        j0_2 loaderService = (j0_2) new o8.l_2(adClient, applicationContext, str2, zzbou)
                                .d(applicationContext, false);
                        Context listenerContext = activity.getApplicationContext();
                        NativeAdEventListener nativeAdEventListener = new NativeAdEventListener(nativeBannerAdWrapper, listenerContext, activity);
                        try {
                            loaderService.zzk(new zzbsk(nativeAdEventListener));
                        } catch (RemoteException e) {
                            zzcat.zzk("Failed to add google native ad listener", e);
                        }
                        NativeBannerAdListener nativeBannerAdListener = new NativeBannerAdListener(applicationContext, nativeBannerAdWrapper);
                        try {
                            loaderService.zzl(new v3_2(nativeBannerAdListener));
                        } catch (RemoteException e) {
                            zzcat.zzk("Failed to set AdListener.", e);
                        }
                        int loaderType = nativeBannerAdWrapper.loaderType;
                        VideoOptions.Builder videoOptionsBuilder = new VideoOptions.Builder();
                        VideoOptions videoOptions = new VideoOptions(videoOptionsBuilder);
                        try {
                            loaderService.zzo(new zzbfc(4, false, -1, false, loaderType, new t3_2(videoOptions), false, 2, 0, false));
                        } catch (RemoteException e) {
                            zzcat.zzk("Failed to specify native ad options", e);
                        }
                        n2_2 requestBuilder = new n2_2();
                        requestBuilder.d.add("");
                        AdLoader adLoader;
                        try {
                            adLoader = new AdLoader(applicationContext, loaderService.zze(), d4_2.a);
                        } catch (RemoteException e) {
                            zzcat.zzh("Failed to build AdLoader.", e);
                            e3_2 fallbackService = new e3_2();
                            adLoader = new AdLoader(applicationContext, new d3_2(fallbackService), d4_2.a);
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
                    AdBundle adBundle2 = interstitialAd.params;
                    if (adBundle2 == null) {
                        Intrinsics.Q(StringDecoder.decode("", ""));
                        throw null;
                    }
                    Context applicationContext2 = activity2.getApplicationContext();
                    if (interstitialAd.showNow) {
                        AdsHelper.applyRequestConfiguration();
                    }
                    try {
                        String str6 = (String) adBundle2.value;
                        if (UpdateChecker.checking) {
                            Log.e(StringDecoder.decode("", ""), interstitialAd.tag + StringDecoder.decode("", "") + str6);
                        }
                        Intrinsics.x(str6, StringDecoder.decode("", ""));
                        interstitialAd.customData = str6;
                        AdRequest.Builder builder = new AdRequest.Builder();
                        interstitialAd.loadCallback = new AppOpenLoadCallback(interstitialAd, applicationContext2);
                        boolean z5 = UpdateChecker.isVoiceMuted(applicationContext2) || VolumeLimiter.isMusicPlaying(applicationContext2);
                        interstitialAd.suppressAppOpen = z5;
                        AdsHelper.setMuted(applicationContext2, z5);
                        String customData = interstitialAd.customData;
                        AdRequest adRequest = new AdRequest(builder);
                        AppOpenAd.AppOpenAdLoadCallback loadCallback = interstitialAd.loadCallback;
                        Intrinsics.v(loadCallback);
                        AppOpenAd.load(applicationContext2, customData, adRequest, loadCallback);
                    } catch (Throwable th2) {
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
                    adCallback2.onError(activity2, new AdError(interstitialAd.tag
                            + StringDecoder.decode("", "")));
                }
                return;
            }
        }
    }
}
