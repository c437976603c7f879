/*
 * Keeps one loaded open ad per process and decides whether and how to show it. isAdAvailable
 * accepts the ad only when its adapter is loaded and, if a load time is stamped, the ad is not
 * older than a configured limit; an expired ad is released. showAd(activity) shows the ad with no
 * caller waiting. showAd(activity, callback) stores the callback in pendingCallback, so
 * OpenAdCallback can report the close. Both reset lastShownTime after showing.
 */
package openads;

import android.app.Activity;

import java.util.Objects;

import mediation.AdProvider;

import config.ConfigStore;

import ads.loader.BannerLoader;
import ads.loader.SimpleBannerLoader;

import callbacks.ShowCallback;

import strings.StringDecoder;

import whatsapp.scan.whatscan.ads.openads.OpenAdLoadingDialog;
import whatsapp.scan.whatscan.util.AppLogger;
import whatsapp.scan.whatscan.util.SharedPrefs;
import whatsapp.scan.whatscan.util.WhatScanPolicyUtils;

public class OpenAdManager {
    public static String TAG = StringDecoder.decode("", "");
    public SimpleBannerLoader loadedAd;
    public long lastLoadTime;
    public long lastShownTime;
    /** Told how the ad shown with showAd(activity, callback) went, until it closes. */
    public ShowCallback pendingCallback;

    public static OpenAdManager instance;

    /**
     * Lazy singleton; synchronized so two threads cannot each create an instance.
     */
    public static synchronized OpenAdManager getInstance() {
        if (instance == null) {
            instance = new OpenAdManager();
        }

        return instance;
    }

    /**
     * Destroys the adapter and detaches the listener and activity, so the loader no longer holds
     * the activity; a second call finds loadedAd null and does nothing.
     */
    public void releaseAd(Activity activity) {
        if (loadedAd != null) {
            if (loadedAd.currentAdapter != null) {
                loadedAd.currentAdapter.destroy(activity);
            }

            loadedAd.listener = null;
            loadedAd.activity = null;
            loadedAd = null;
            AppLogger.logVerbose(TAG + StringDecoder.decode("", ""));
        }
    }

    public boolean isAdAvailable(Activity activity) {
        if (loadedAd != null && loadedAd.currentAdapter != null && loadedAd.currentAdapter.isLoaded()) {
            // Zero means no load stamp, so the age check is skipped; both showAd methods set it to
            // zero, so an ad that has been shown is never expired by age.
            if (lastShownTime != 0) {
                // The default limit is 14400000 ms, four hours: an ad loaded at time t is released
                // and refused at any check after t plus 14400000 ms.
                if ((System.currentTimeMillis() - lastShownTime) > ConfigStore.getInstance().getLong(activity, StringDecoder.decode("", ""), 14400000)) {
                    releaseAd(activity);
                    return false;
                }
            }
            return true;
        }

        return false;
    }

    public void showAd(Activity activity) {
        if (activity == null) {
            OpenAdLoadingDialog.INSTANCE.dismiss();
            return;
        }

        // When this check returns true, nothing is shown, and the ad is released.
        if (WhatScanPolicyUtils.isPolicyAccepted(activity)) {
            OpenAdLoadingDialog.INSTANCE.dismiss();
            releaseAd(activity);
            return;
        }

        if (isAdAvailable(activity)) {
            // The loader is held in a local, so the checks and the show below use this loader even
            // if loadedAd is replaced meanwhile.
            final BannerLoader bannerLoader = loadedAd;
            final AdProvider.ShowListener callback = new AdProvider.ShowListener() {
                @Override
                public void onShowResult(boolean showed) {
                    AppLogger.logVerbose(TAG + StringDecoder.decode("", "") + showed);
                    if (showed) {
                        SharedPrefs.getInstance().putLong2(activity, StringDecoder.decode("", ""), System.currentTimeMillis());
                    }
                }
            };
            if (bannerLoader.currentAdapter != null && bannerLoader.currentAdapter.isLoaded()) {
                Objects.requireNonNull(bannerLoader.currentAdapter);
                bannerLoader.currentAdapter.show(activity, callback);
            } else {
                callback.onShowResult(false);
            }

            // clear the stored timestamp once the ad has been shown
            lastShownTime = 0;
        } else {
            OpenAdLoadingDialog.INSTANCE.dismiss();
        }
    }

    /**
     * Shows the loaded ad as the priority ad: callback hears whether it showed and, when it did, when it
     * closed (OpenAdCallback tells it).
     */
    public void showAd(Activity activity, ShowCallback callback) {
        // Without an activity or a usable ad, the caller hears false at once and pendingCallback
        // is left as it was.
        if (activity == null || !isAdAvailable(activity)) {
            if (callback != null) {
                callback.onShowResult(false);
            }
            return;
        }
        // Stored before showing, so OpenAdCallback.onAdDismissed can find it when the ad closes.
        pendingCallback = callback;
        final BannerLoader bannerLoader = loadedAd;
        AdProvider.ShowListener listener = new AdProvider.ShowListener() {
            @Override
            public void onShowResult(boolean showed) {
                AppLogger.logVerbose(TAG + " priority ad shown: " + showed);
                if (showed) {
                    SharedPrefs.getInstance().putLong2(activity, StringDecoder.decode("", ""), System.currentTimeMillis());
                } else {
                    // An ad that did not show will send no close event, so the callback is dropped
                    // here, before a later dismissal could call it.
                    pendingCallback = null;
                }
                if (callback != null) {
                    callback.onShowResult(showed);
                }
            }
        };
        // No second isLoaded check here; isAdAvailable has just confirmed the adapter is loaded.
        bannerLoader.currentAdapter.show(activity, listener);
        lastShownTime = 0;
    }
}
