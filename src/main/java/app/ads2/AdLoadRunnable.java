package app.ads2;

import android.app.Activity;
import android.content.Context;
import android.os.RemoteException;
import android.util.Log;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.ads.zzbca;
import com.google.android.gms.internal.ads.zzbci;
import com.google.android.gms.internal.ads.zzbdz;
import com.google.android.gms.internal.ads.zzbfc;
import com.google.android.gms.internal.ads.zzbou;
import com.google.android.gms.internal.ads.zzbsk;
import com.google.android.gms.internal.ads.zzcai;
import com.google.android.gms.internal.ads.zzcat;

import bundle.AdBundle;

import app.billing2.h0_2;

import admodel.AdError;

import strings.StringDecoder;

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

                if (!UpdateChecker.isVoiceMuted(appContext)) {
                    if (!VolumeLimiter.isMusicPlaying(appContext)) {
                        AdsHelper.setMuted(appContext, false);
                    }
                }

                card.adUnitId = adUnitId;
                Context loaderContext = appContext.getApplicationContext();
                Preconditions.checkNotNull(loaderContext, "context cannot be null");
                q_2 clientApi = s_2.f.b;
                zzbou adapterCreator = new zzbou();
                j0_2 loaderBuilder = (j0_2) new l_2(clientApi, loaderContext, adUnitId, adapterCreator).d(loaderContext, false);

                Context listenerContext = activity.getApplicationContext();
                CardAdLoadListener cardAdLoadListener = new CardAdLoadListener(card, listenerContext, activity);
                try {
                    loaderBuilder.zzk(new zzbsk(cardAdLoadListener));
                } catch (RemoteException e) {
                    zzcat.zzk("Failed to add google native ad listener", e);
                }

                AdListenerAdapter listenerAdapter = new AdListenerAdapter(card, appContext);
                try {
                    loaderBuilder.zzl(new v3_2(listenerAdapter));
                } catch (RemoteException e) {
                    zzcat.zzk("Failed to set AdListener.", e);
                }

                int adOptionsFlags = card.adOptionsFlags;
                g8.s_2.a videoOptionsBuilder = new g8.s_2.a();
                videoOptionsBuilder.a = true;
                g8.s_2 videoOptions = new g8.s_2(videoOptionsBuilder);
                try {
                    loaderBuilder.zzo(new zzbfc(4, false, -1,
                            false, adOptionsFlags,
                            new t3_2(videoOptions), false, 2,
                            0, false));
                } catch (RemoteException e) {
                    zzcat.zzk("Failed to specify native ad options", e);
                }

                n2_2 requestBuilder = new n2_2();
                requestBuilder.d.add("");

                g8.d_2 adLoader;
                try {
                    adLoader = new g8.d_2(loaderContext, loaderBuilder.zze(), d4_2.a);
                } catch (RemoteException e) {
                    zzcat.zzh("Failed to build AdLoader.", e);
                    e3_2 placeholder = new e3_2();
                    adLoader = new g8.d_2(loaderContext, new d3_2(placeholder), d4_2.a);
                }

                o2_2 request = new o2_2(requestBuilder);
                zzbci.zza(adLoader.b);
                // The request may be handed to a background executor instead of loading here
                if ((Boolean) zzbdz.zzc.zze()) {
                    zzbca flag = zzbci.zzkm;
                    if ((Boolean) u_2.d.c.zzb(flag)) {
                        zzcai.zzb.execute(new h0_2(adLoader, request, 2));
                        return;
                    }
                }
                try {
                    adLoader.c.zzg(adLoader.a.a(adLoader.b, request));
                } catch (RemoteException e) {
                    zzcat.zzh("Failed to load ad.", e);
                }
            } catch (Throwable throwable) {
                Logger.getInstance().logException(throwable);
            }
        } else if (loadCallback.callback != null) {
            loadCallback.callback.onAdFailed(loadCallback.activity, new AdError(StringDecoder.decode("", "")));
        }
    }
}
