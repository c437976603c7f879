package mediation;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import admodel.AdError;
import model.AdInfo;
import admodel.AdRequest;
import analytics.AdAnalytics;

/**
 * The base of every ad adapter a waterfall loader creates by reflection from an AdRequest's class name, and the
 * events an adapter reports back to its loader ({@link AdCallback}).
 *
 * <p>The adapters were written against several names for the same member: the loader calls load, destroy,
 * getName and isLoaded, and each of these hands on, by default, to the other names an adapter may override
 * (loadAd; release, releaseResources; getTrackingName, getAdTag...; isReady, isAdReady).
 */
public abstract class AdAdapterEvents {
    public final Object lock = new Object();

    /** Loads the ad of the request and reports to callback. */
    public void load(Activity activity, AdRequest request, AdCallback callback) {
        loadAd(activity, request, callback);
    }

    public void loadAd(Activity activity, AdRequest request, AdCallback callback) {
        if (callback == null) {
            throw new IllegalArgumentException(getName() + ": no listener");
        }
        callback.onAdFailed(activity, new AdError(getName() + ": loads nothing"));
    }

    /** Drops the ad and its views. */
    public void destroy(Activity activity) {
        release(activity);
    }

    public void release(Activity activity) {
        releaseResources(activity);
    }

    public void releaseResources(Activity activity) {
    }

    public boolean isLoaded() {
        return isReady();
    }

    public boolean isReady() {
        return isAdReady();
    }

    public boolean isAdReady() {
        return false;
    }

    /** The adapter's name in the logs and analytics: its network and (masked) ad unit. */
    public String getName() {
        return getTrackingName();
    }

    public String getTrackingName() {
        return getAdTag();
    }

    public String getAdTag() {
        return getAdUrl();
    }

    public String getAdUrl() {
        return getAdDescription();
    }

    public String getAdDescription() {
        return description();
    }

    public String description() {
        return getTag();
    }

    public String getTag() {
        return getId();
    }

    public String getId() {
        return getClass().getSimpleName();
    }

    // The loader's steps (request, loaded, displayed, clicked, failed), reported to the ad analytics under the
    // adapter's name.

    public void onStarted(Context context) {
        track(context, "ad_request");
    }

    public void onLoaded(Context context) {
        track(context, "ad_loaded");
    }

    public void onShown(Context context) {
        track(context, "ad_display");
    }

    public void onClosed(Context context) {
        track(context, "ad_click");
    }

    public void onFailed(Context context, String message) {
        track(context, "ad_failed");
    }

    private void track(Context context, String event) {
        if (context == null) {
            return;
        }
        AdAnalytics analytics = AdAnalytics.getInstance();
        if (analytics.enabledState == -1) {
            analytics.init(context);
        }
        if (analytics.enabledState != 0) {
            analytics.logEvent(context, getName(), event);
        }
    }

    /** An ad unit id as the logs show it: its last six characters. */
    public String formatAdId(String adUnitId) {
        if (adUnitId == null) {
            return "";
        }
        return adUnitId.length() <= 6 ? adUnitId : adUnitId.substring(adUnitId.length() - 6);
    }

    public String formatAdUnitId(String adUnitId) {
        return formatAdId(adUnitId);
    }

    public String formatId(String adUnitId) {
        return formatAdId(adUnitId);
    }

    public String formatUnit(String adUnitId) {
        return formatAdId(adUnitId);
    }

    public String nameSuffix(String adUnitId) {
        return formatAdId(adUnitId);
    }

    public String maskId(String adUnitId) {
        return formatAdId(adUnitId);
    }

    /**
     * What an adapter reports to the loader that created it. The loader implements the seven abstract
     * methods; the adapters call them under their SDK's names, which the default methods hand on:
     * <ul>
     * <li>loaded (with the ad's view, or null for a full screen ad): onAdLoaded, onLoaded, onAdLoad; the loader
     * hears onAdLoaded(context, info) and then onAdDisplayed(context, view, info);</li>
     * <li>clicked: onAdClicked, onClick, onClicked, onAdClick, onOpened: the loader hears onAdLeftApplication;</li>
     * <li>failed: onAdLoadFailed, onError, onLoadFailed, onAdError, onFailed: onAdFailed;</li>
     * <li>dismissed: onDismiss, onDismissed, onAdDismissed: onAdClosed;</li>
     * <li>reward earned: onReward, onRewardEarned: onAdReady;</li>
     * <li>shown and impression (onAdShown, onShown, onAdShowed, onImpression, onAdImpression): the loaders do
     * not follow them (a full screen ad's show reports its result itself).</li>
     * </ul>
     */
    public interface AdCallback {
        /** Whether the adapter builds the ad's view as soon as it loads (otherwise it builds it on demand). */
        boolean isEnabled();

        void onAdReady(Context context);

        void onAdLoaded(Context context, AdInfo adInfo);

        void onAdClosed(Context context);

        void onAdDisplayed(Context context, View view, AdInfo adInfo);

        void onAdLeftApplication(Context context);

        void onAdFailed(Context context, AdError error);

        default boolean isViewRequired() {
            return isEnabled();
        }

        default void onAdLoaded(Context context, View view, AdInfo adInfo) {
            onAdLoaded(context, adInfo);
            onAdDisplayed(context, view, adInfo);
        }

        default void onLoaded(Context context, View view, AdInfo adInfo) {
            onAdLoaded(context, view, adInfo);
        }

        default void onAdLoad(Context context, View view, AdInfo adInfo) {
            onAdLoaded(context, view, adInfo);
        }

        default void onAdClicked(Context context, AdInfo adInfo) {
            onAdLeftApplication(context);
        }

        default void onClick(Context context, AdInfo adInfo) {
            onAdClicked(context, adInfo);
        }

        default void onClicked(Context context, AdInfo adInfo) {
            onAdClicked(context, adInfo);
        }

        default void onAdClick(Context context, AdInfo adInfo) {
            onAdClicked(context, adInfo);
        }

        default void onOpened(Context context, AdInfo adInfo) {
            onAdClicked(context, adInfo);
        }

        default void onAdLoadFailed(Context context, AdError error) {
            onAdFailed(context, error);
        }

        default void onError(Context context, AdError error) {
            onAdFailed(context, error);
        }

        default void onLoadFailed(Context context, AdError error) {
            onAdFailed(context, error);
        }

        default void onAdError(Context context, AdError error) {
            onAdFailed(context, error);
        }

        default void onFailed(Context context, AdError error) {
            onAdFailed(context, error);
        }

        default void onDismiss(Context context) {
            onAdClosed(context);
        }

        default void onDismissed(Context context) {
            onAdClosed(context);
        }

        default void onAdDismissed(Context context) {
            onAdClosed(context);
        }

        default void onReward(Context context) {
            onAdReady(context);
        }

        default void onRewardEarned(Context context) {
            onReward(context);
        }

        default void onAdShown(Context context) {
        }

        default void onShown(Context context) {
            onAdShown(context);
        }

        default void onAdShowed(Context context) {
            onAdShown(context);
        }

        default void onImpression(Context context) {
            onAdShown(context);
        }

        default void onAdImpression(Context context) {
            onAdShown(context);
        }
    }
}
