/*
 * Relays an AdView's lifecycle events to the owning BannerAd's callback and logs each one. It
 * passes the activity to onLoaded and the application context to the other reports. After a
 * successful load it attaches a paid-event listener that sends revenue to AdsHelper.logPaidEvent.
 */
package app.ads2;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnPaidEventListener;

import android.app.Activity;
import android.content.Context;

import admodel.AdError;
import formatting.ErrorFormatter;
import app.log2.Logger;
import strings.StringDecoder;

public class BannerAdListener extends AdListener {
    public final BannerAd owner;
    public final Activity activity;
    public final Context appContext;

    public BannerAdListener(BannerAd bannerAd, Activity activity, Context context) {
        owner = bannerAd;
        this.activity = activity;
        appContext = context;
    }

    @Override
    public void onAdClicked() {
        super.onAdClicked();
        Logger.getInstance().log(StringDecoder.decode("", ""));
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
        Logger.getInstance().log(StringDecoder.decode("", ""));
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        super.onAdFailedToLoad(error);
        // The callback is told only when one is set; the failure is logged either way, with a
        // message built from a prefix, the SDK error code and its text.
        if (owner.callback != null) {
            StringBuilder builder = new StringBuilder();
            builder.append(StringDecoder.decode("", ""));
            ErrorFormatter.append(builder, error.getCode(), "", "");
            String message = builder.append(error.getMessage()).toString();
            owner.callback.onLoadFailed(appContext, new AdError(message));
        }
        Logger logger = Logger.getInstance();
        StringBuilder builder = new StringBuilder();
        builder.append(StringDecoder.decode("", ""));
        ErrorFormatter.append(builder, error.getCode(), "", "");
        logger.log(builder.append(error.getMessage()).toString());
    }

    @Override
    public void onAdImpression() {
        super.onAdImpression();
        if (owner.callback != null) {
            owner.callback.onImpression(appContext);
        }
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        if (owner.callback != null) {
            // The owner's AdView is handed over before the paid listener is attached.
            owner.callback.onLoaded(activity, owner.adView, owner.createAdInfo());
            if (owner.adView != null) {
                // Attached only when a callback exists, so revenue from a banner loaded without
                // one is not logged.
                owner.adView.setOnPaidEventListener(new OnPaidEventListener() {
                    @Override
                    public void onPaidEvent(AdValue adValue) {
                        // The configured unit from the extras is the scope for the logging switch;
                        // the mediation adapter class name is sent as the response info, or an
                        // empty string when the SDK has none.
                        AdsHelper.logPaidEvent(appContext, adValue, owner.currentAdUnitId, owner.adView.getResponseInfo() != null ? owner.adView.getResponseInfo().getMediationAdapterClassName() : "", StringDecoder.decode("", ""), owner.configuredAdUnitId);
                    }
                });
            }
        }
        Logger.getInstance().log(StringDecoder.decode("", ""));
    }

    @Override
    public void onAdOpened() {
        super.onAdOpened();
        Logger.getInstance().log(StringDecoder.decode("", ""));
        if (owner.callback != null) {
            owner.callback.onOpened(appContext, owner.createAdInfo());
        }
    }
}
