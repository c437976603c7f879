/*
 * Loads an Ad Manager banner on the UI thread when the earlier step succeeded, and otherwise
 * reports an error to the callback passed in. On success it creates an AdManagerAdView with the
 * provider's sizes and copies the ad unit from the provider's bundle into requestId and the view.
 * It then loads a request and attaches a BannerListener. A throw while building is logged and
 * reported to the provider's own listener, not to the callback passed in.
 */
package ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.BaseAdView;
import com.google.android.gms.ads.admanager.AdManagerAdView;

import formatting.ErrorFormatter;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import config.AdBundle;
import app.ads2.AdsHelper;
import app.update.UpdateChecker;
import admodel.AdError;
import strings.StringDecoder;
import mediation.AdAdapterEvents;
import app.log2.Logger;
import app.gdpr.Intrinsics;
import device.volume.VolumeLimiter;

public final class AdManagerLoadTask implements Runnable {
    /**
     * Outcome handed over by AdManagerConsentCallback.onComplete; it chooses between loading and
     * reporting an error.
     */
    public final boolean success;
    public final BannerAdProvider holder;
    public final Activity activity;
    public final AdAdapterEvents.AdCallback callback;

    public AdManagerLoadTask(boolean z, BannerAdProvider bannerAdProvider, Activity activity, AdAdapterEvents.AdCallback adCallback) {
        this.success = z;
        this.holder = bannerAdProvider;
        this.activity = activity;
        this.callback = adCallback;
    }

    @Override
    public final void run() {
        boolean z = this.success;
        BannerAdProvider bannerAdProvider = this.holder;
        Activity activity = this.activity;
        AdAdapterEvents.AdCallback adCallback = this.callback;
        Intrinsics.y(bannerAdProvider, StringDecoder.decode("", ""));
        if (z) {
            // The provider's bundle must be set before this task runs; if it is null, the method
            // ends at the throw below and no view is created.
            AdBundle adBundle = bannerAdProvider.bundle;
            if (adBundle == null) {
                Intrinsics.Q(StringDecoder.decode("", ""));
                throw null;
            }
            // The view and the volume checks below use the application context, not the activity.
            Context applicationContext = activity.getApplicationContext();
            try {
                (bannerAdProvider.adView = new AdManagerAdView(applicationContext)).setAdSizes(bannerAdProvider.buildAdSize(activity));
                // The bundle's value is cast to String; any other type throws ClassCastException,
                // which is caught below and reported to the provider's listener.
                String str2 = (String) adBundle.value;
                // The ad unit is only logged while UpdateChecker.checking is set.
                if (UpdateChecker.checking) {
                    Log.e(StringDecoder.decode("", ""), bannerAdProvider.tag + StringDecoder.decode("", "") + str2);
                }
                Intrinsics.x(str2, StringDecoder.decode("", ""));
                bannerAdProvider.requestId = str2;
                BaseAdView baseAdView = bannerAdProvider.adView;
                if (baseAdView != null) {
                    baseAdView.setAdUnitId(str2);
                }
                AdManagerAdRequest.Builder builder = new AdManagerAdRequest.Builder();
                // z2 is true when voice is muted or music is playing; then the mute state is left
                // alone, and otherwise ads are unmuted, so this path only ever unmutes.
                boolean z2 = UpdateChecker.isVoiceMuted(applicationContext) || VolumeLimiter.isMusicPlaying(applicationContext);
                if (!z2) {
                    AdsHelper.setMuted(applicationContext, false);
                }
                // The adView field is read again for each step, and each step is skipped if the
                // field is null.
                AdManagerAdView adManagerAdView = bannerAdProvider.adView;
                if (adManagerAdView != null) {
                    adManagerAdView.loadAd(builder.build());
                }
                BaseAdView baseAdView3 = bannerAdProvider.adView;
                if (baseAdView3 != null) {
                    baseAdView3.setAdListener(new BannerListener(bannerAdProvider, activity, applicationContext));
                }
            } catch (Throwable th) {
                // A missing provider listener ends the handler at the throw below, so the error is
                // then neither reported nor logged.
                AdAdapterEvents.AdCallback adCallback2 = bannerAdProvider.listener;
                if (adCallback2 == null) {
                    Intrinsics.Q(StringDecoder.decode("", ""));
                    throw null;
                }
                adCallback2.onError(applicationContext,
                        new AdError(ErrorFormatter.format(new StringBuilder(), bannerAdProvider.tag, "", "")));
                Logger.getInstance().logException(th);
            }
        } else if (adCallback != null) {
            // When the earlier step failed, only a non-null callback passed in hears of it.
            adCallback.onError(activity, new AdError(ErrorFormatter.format(new StringBuilder(), bannerAdProvider.tag,
                    "", "")));
        }
    }
}
