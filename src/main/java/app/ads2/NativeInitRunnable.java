package app.ads2;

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

import admodel.AdError;
import app.log2.Logger;
import app.update.UpdateChecker;
import strings.StringDecoder;
import device.volume.VolumeLimiter;

import app.billing2.h0_2;

import o8.d3_2;
import o8.d4_2;
import o8.e3_2;
import o8.j0_2;
import o8.l_2;
import o8.n2_2;
import o8.o2_2;
import o8.q_2;
import o8.s_2;
import o8.t3_2;
import o8.u_2;
import o8.v3_2;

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
            k3.b_2 bundle = owner.config;

            final Context appContext = activity.getApplicationContext();

            try {
                final String adUnitId = (String) bundle.a;

                if (UpdateChecker.checking) {
                    Log.e(StringDecoder.decode("", ""), StringDecoder.decode("", "") + adUnitId);
                }

                if (!UpdateChecker.isVoiceMuted(appContext) && !VolumeLimiter.isMusicPlaying(appContext)) {
                    AdsHelper.setMuted(appContext, false);
                }

                owner.loadedAdUnitId = adUnitId;

                Context context = appContext.getApplicationContext();
                h9.o_2.i(context, "context cannot be null");
                q_2 adManager = s_2.f.b;
                zzbou zzbouVar = new zzbou();
                j0_2 loaderBuilder = (j0_2) new l_2(adManager, context, adUnitId, zzbouVar).d(context, false);
                Context listenerContext = activity.getApplicationContext();
                NativeAdLoadedListener loadedListener = new NativeAdLoadedListener(owner, listenerContext, activity);
                try {
                    loaderBuilder.zzk(new zzbsk(loadedListener));
                } catch (RemoteException e) {
                    zzcat.zzk("Failed to add google native ad listener", e);
                }
                NativeAdListener adListener = new NativeAdListener(owner, appContext);
                try {
                    loaderBuilder.zzl(new v3_2(adListener));
                } catch (RemoteException e) {
                    zzcat.zzk("Failed to set AdListener.", e);
                }
                int adCount = owner.adCount;
                g8.s_2.a videoOptionsBuilder = new g8.s_2.a();
                g8.s_2 videoOptions = new g8.s_2(videoOptionsBuilder);
                try {
                    loaderBuilder.zzo(new zzbfc(4, false, -1, false, adCount, new t3_2(videoOptions), false, 2, 0, false));
                } catch (RemoteException e) {
                    zzcat.zzk("Failed to specify native ad options", e);
                }
                n2_2 requestBuilder = new n2_2();
                requestBuilder.d.add("");
                g8.d_2 aLoader;
                try {
                    aLoader = new g8.d_2(context, loaderBuilder.zze(), d4_2.a);
                } catch (RemoteException e) {
                    zzcat.zzh("Failed to build AdLoader.", e);
                    e3_2 emptyBuilder = new e3_2();
                    aLoader = new g8.d_2(context, new d3_2(emptyBuilder), d4_2.a);
                }
                o2_2 request = new o2_2(requestBuilder);
                zzbci.zza(aLoader.b);

                if ((Boolean) zzbdz.zzc.zze()) {
                    zzbca loadInBackground = zzbci.zzkm;
                    if ((Boolean) u_2.d.c.zzb(loadInBackground)) {
                        zzcai.zzb.execute(new h0_2(aLoader, request, 2));
                        return;
                    }
                }
                try {
                    aLoader.c.zzg(aLoader.a.a(aLoader.b, request));
                } catch (RemoteException remoteException) {
                    zzcat.zzh("Failed to load ad.", remoteException);
                }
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
