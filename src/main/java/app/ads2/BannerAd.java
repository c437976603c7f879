/*
 * Banner ad adapter for the mediation layer. load copies the request's extras into fields, asks
 * AdsHelper to start the SDK, and hands over a BannerLoadCallback that later builds and loads the
 * AdView on the UI thread. BannerAdListener and BannerLoadRunnable read and write this object's
 * public fields directly, so it holds the shared state of one banner load. destroy releases the
 * view.
 */
package app.ads2;

import android.app.Activity;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdSize;

import config.AdBundle;
import admodel.AdError;
import model.AdInfo;
import admodel.AdRequest;
import formatting.ErrorFormatter;
import app.log2.Logger;
import mediation.AdAdapter;
import mediation.AdAdapterEvents;
import strings.StringDecoder;

public class BannerAd extends AdAdapter {
    public static final String adUnitIdKey = StringDecoder.decode("", "");
    public static final String childDirectedKey = StringDecoder.decode("", "");
    public static final String mutedKey = StringDecoder.decode("", "");
    public static final String widthKey = StringDecoder.decode("", "");
    /**
     * Set by load and read by the listener and runnable to report results; a load that fails
     * validation leaves the previous value in place.
     */
    public AdAdapterEvents.AdCallback callback;
    /**
     * Read from the extras, and passed only as the preference scope when paid events are logged.
     */
    public String configuredAdUnitId;
    public AdBundle adRequestData;
    public boolean childDirected;
    public boolean muted;
    /**
     * The unit actually loaded, taken from the bundle's id by BannerLoadRunnable; empty until
     * then.
     */
    public String currentAdUnitId = "";
    public AdView adView;
    /**
     * Comes from the extras. Zero or less selects the anchored adaptive size, while a positive
     * value is passed as the inline banner's maximum height in dp.
     */
    public int adWidth = -1;

    static {
        StringDecoder.decode("", "");
    }

    @Override
    public void destroy(Activity activity) {
        if (adView != null) {
            // The listener is removed first so no further events reach BannerAdListener for this
            // view.
            adView.setAdListener(null);
            adView.destroy();
            adView = null;
        }
        Logger.getInstance().log(StringDecoder.decode("", ""));
    }

    @Override
    public String getAdTag() {
        return StringDecoder.decode("", "") + formatAdId(currentAdUnitId);
    }

    @Override
    public void load(Activity activity, AdRequest adRequest, AdAdapterEvents.AdCallback adCallback) {
        Logger.getInstance().log(StringDecoder.decode("", ""));
        // A null callback is a caller error and throws; a null activity or config is reported
        // through the callback instead.
        if (activity == null || adRequest.config == null || adCallback == null) {
            if (adCallback == null) {
                throw new IllegalArgumentException(StringDecoder.decode("", ""));
            }
            adCallback.onLoadFailed(activity, new AdError(StringDecoder.decode("", "")));
            return;
        }
        callback = adCallback;
        adRequestData = adRequest.config;
        // With no extras, the fields keep their previous values (a new instance has width -1 and
        // both flags false); getInt returns 0 for a missing width key.
        if (((Bundle) adRequestData.extras) != null) {
            childDirected = ((Bundle) adRequestData.extras).getBoolean(childDirectedKey);
            configuredAdUnitId = ((Bundle) adRequestData.extras).getString(adUnitIdKey, "");
            muted = ((Bundle) adRequestData.extras).getBoolean(mutedKey);
            adWidth = ((Bundle) adRequestData.extras).getInt(widthKey);
        }
        // The child-directed configuration is applied before initialization so that it covers this
        // load's request.
        if (childDirected) {
            AdsHelper.applyRequestConfiguration();
        }
        AdsHelper.initialize(activity, muted, new BannerLoadCallback(this, activity, adCallback));
    }

    public AdInfo createAdInfo() {
        return new AdInfo(StringDecoder.decode("", ""), StringDecoder.decode("", ""), currentAdUnitId, null);
    }

    public final AdSize getAdSize(Activity activity) {
        Display defaultDisplay = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        defaultDisplay.getMetrics(displayMetrics);
        // Screen width in dp, truncated: 1080 px at density 2.75 gives 392.
        int dpWidth = (int) (((float) displayMetrics.widthPixels) / displayMetrics.density);
        AdSize adSize;
        if (adWidth <= 0) {
            // No configured size: the ads SDK computes one from the screen width
            adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, dpWidth);
        } else {
            adSize = AdSize.getInlineAdaptiveBannerAdSize(dpWidth, adWidth);
        }
        Logger.getInstance().log(adSize.getWidthInPixels(activity) + StringDecoder.decode("", "") + adSize.getHeightInPixels(activity));
        Logger logger = Logger.getInstance();
        StringBuilder builder = new StringBuilder();
        ErrorFormatter.append(builder, adSize.getWidth(), "", "");
        logger.log(builder.append(adSize.getHeight()).toString());
        return adSize;
    }
}
