/*
 * Runs on the UI thread after initialization. On success it creates the AdView, sizes it and
 * starts the load; on failure it reports an error to the adapter callback.
 */
package app.ads2;

import com.google.android.gms.ads.AdRequest;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdView;

import config.AdBundle;
import admodel.AdError;
import app.log2.Logger;
import strings.StringDecoder;
import app.update.UpdateChecker;
import device.volume.VolumeLimiter;

public class BannerLoadRunnable implements Runnable {
    public final BannerLoadCallback loadCallback;
    public final boolean success;

    public BannerLoadRunnable(BannerLoadCallback loadCallback, boolean success) {
        this.loadCallback = loadCallback;
        this.success = success;
    }

    @Override
    public void run() {
        if (success) {
            BannerAd bannerAd = loadCallback.bannerAd;
            Activity activity = loadCallback.activity;
            AdBundle adBundle = bannerAd.adRequestData;
            Context applicationContext = activity.getApplicationContext();
            try {
                // Unmutes ads only when neither UpdateChecker nor VolumeLimiter reports muted;
                // otherwise the mute state is left as is.
                if (!UpdateChecker.isVoiceMuted(applicationContext) && !VolumeLimiter.isMuted(applicationContext)) {
                    AdsHelper.setMuted(applicationContext, false);
                }
                bannerAd.adView = new AdView(applicationContext.getApplicationContext());
                // The unit comes from the bundle's id, not from the extras' ad unit key. It is
                // stored so that the tag, AdInfo and paid events name the loaded unit.
                String str = (String) adBundle.id;
                if (UpdateChecker.checking) {
                    Log.e(StringDecoder.decode("", ""), StringDecoder.decode("", "") + str);
                }
                bannerAd.currentAdUnitId = str;
                bannerAd.adView.setAdUnitId(str);
                bannerAd.adView.setAdSize(bannerAd.getAdSize(activity));
                bannerAd.adView.loadAd(new AdRequest.Builder().build());
                // The listener is set after loadAd has been called.
                bannerAd.adView.setAdListener(new BannerAdListener(bannerAd, activity, applicationContext));
            } catch (Throwable th) {
                // Any failure while building or loading is reported through the adapter's callback
                // and then logged.
                if (bannerAd.callback != null) {
                    bannerAd.callback.onLoadFailed(applicationContext, new AdError(StringDecoder.decode("", "")));
                }
                Logger.getInstance().logException(th);
            }
        } else if (loadCallback.callback != null) {
            loadCallback.callback.onLoadFailed(loadCallback.activity, new AdError(StringDecoder.decode("", "")));
        }
    }
}
