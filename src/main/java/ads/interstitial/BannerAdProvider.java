/*
 * Loads an anchored adaptive Ad Manager banner. load checks its inputs, keeps the callback and
 * bundle, and reads the mute and child-directed flags from the request's parameters. It then
 * starts the ads SDK and passes a consent callback that carries the rest of the load.
 * BannerListener reads listener, adView, tag and buildAdInfo, which is why they are public.
 * destroy detaches and releases the view.
 */
package ads.interstitial;

import android.app.Activity;
import android.os.Bundle;
import android.util.DisplayMetrics;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.admanager.AdManagerAdView;

import admodel.AdError;
import admodel.AdRequest;
import app.ads2.AdsHelper;
import app.log2.Logger;
import config.AdBundle;
import mediation.AdAdapter;
import model.AdInfo;
import strings.StringDecoder;

/**
 * The Ad Manager banner adapter (the twin of app.ads2.BannerAd): an adaptive banner as wide as the screen,
 * loaded once the ads SDK has started (AdManagerConsentCallback, AdManagerLoadTask).
 */
public class BannerAdProvider extends AdAdapter {
    public static final String mutedKey = StringDecoder.decode("", "");
    public static final String childDirectedKey = StringDecoder.decode("", "");

    public final String tag = StringDecoder.decode("", "");
    public AdBundle bundle;
    public AdManagerAdView adView;
    public AdCallback listener;
    public String requestId = "";
    public boolean muted;

    @Override
    public void load(Activity activity, AdRequest request, AdCallback callback) {
        Logger.getInstance().log(tag + ":load");
        // A null callback cannot be told of a failure, so it throws. Any other missing input is
        // reported through the callback as an AdError, and the load stops there.
        if (activity == null || request == null || request.bundle == null || callback == null) {
            if (callback == null) {
                throw new IllegalArgumentException(tag + ":Please check MediationListener is right.");
            }
            callback.onAdFailed(activity, new AdError(tag + ":Please check params is right."));
            return;
        }
        listener = callback;
        bundle = request.bundle;
        // params is the bundle's untyped params cast to an Android Bundle. Absent keys read as
        // false, so a request without them is unmuted and not child-directed.
        Bundle params = (Bundle) bundle.params;
        if (params != null) {
            muted = params.getBoolean(mutedKey);
            if (params.getBoolean(childDirectedKey)) {
                AdsConfig.configure();
            }
        }
        // The mute flag goes to the SDK start. The consent callback gets the activity, this
        // adapter and the callback, so it can go on with the load once the start completes.
        AdsHelper.initialize(activity, muted, new AdManagerConsentCallback(activity, this, callback));
    }

    /** The anchored adaptive banner for the screen's width. */
    public AdSize buildAdSize(Activity activity) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        // Adaptive sizes take a width in dp. For example, 1080 px at density 2.625 gives 411.43,
        // and the cast truncates it to 411.
        int width = (int) (metrics.widthPixels / metrics.density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, width);
    }

    public AdInfo buildAdInfo() {
        return new AdInfo(StringDecoder.decode("", ""), StringDecoder.decode("", ""), requestId, null);
    }

    @Override
    public String getTag() {
        return tag + "@" + formatUnit(requestId);
    }

    @Override
    public void destroy(Activity activity) {
        // The listener is cleared first so that no late event reaches BannerListener after
        // destroy. adView is then nulled, so a second destroy only logs.
        if (adView != null) {
            adView.setAdListener(null);
            adView.destroy();
            adView = null;
        }
        Logger.getInstance().log(tag + ":destroy");
    }
}
