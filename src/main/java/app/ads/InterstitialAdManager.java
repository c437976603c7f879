/*
 * Keeps one interstitial ad slot for the whole process and hands it out through getInstance.
 * loadAd builds a NativeLoader over a request list whose AdListener updates this object's flags
 * and forwards events to the caller's callbacks. isAdReady asks the loader's current adapter
 * whether its ad has loaded, and showAd displays that ad. All state sits in public fields that
 * every caller shares: the loader, the show callback, and the adShown and adLoaded flags. Calls
 * are meant to run as loadAd, then showAd once isAdReady is true; a close or a failed load runs
 * destroy, which drops the loader so the next loadAd can begin again.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;

import com.google.ads.ADRequestList;

import java.util.ArrayList;

import mediation.AdAdapterEvents;
import mediation.AdInstance;

import yi.AdLoadCallback;
import yi.AdShowCallback;

import device.volume.AdConfigManager;

import adlistener.AdErrorCallback;
import listener.AdListener;

import ads.loader.NativeLoader;

import admodel.AdError;
import model.AdInfo;
import admodel.AdRequest;

import strings.StringDecoder;

import whatsapp.scan.whatscan.util.AppLogger;
import whatsapp.scan.whatscan.util.WhatScanPolicyUtils;

public class InterstitialAdManager {

    /**
     * Created lazily by getInstance and never reset, so every caller works on the same loader and
     * flags.
     */
    public static InterstitialAdManager instance;
    /**
     * Non-null from the moment loadAd starts until destroy runs; while it is set, loadAd returns
     * without doing anything.
     */
    public NativeLoader adLoader;

    /**
     * Set to true only when showAd reports a displayed ad, and set back to false in onAdClosed.
     */
    public boolean adShown = false;
    /**
     * Cleared at the start of each load and set only in onAdDisplayed, so the value passed to
     * onAdClosed tells whether the ad actually appeared, not merely whether it loaded.
     */
    public boolean adLoaded;

    /**
     * Holds the showAd callback only while a show has succeeded; every path that shows nothing
     * sets it back to null.
     */
    public AdShowCallback listener;

    /**
     * Synchronized so that two threads making the first call at the same time still end up with a
     * single instance.
     */
    public static synchronized InterstitialAdManager getInstance() {
        if (instance == null) {
            instance = new InterstitialAdManager();
        }


        return instance;
    }

    /**
     * Clean up, destroy and reset all internal model and variable
     */
    public void destroy(Activity activity) {
        // The adapter is destroyed before the loader's listener and activity are cleared, so the
        // loader no longer holds the Activity. The adShown and adLoaded flags are left as they are
        // here.
        if (adLoader != null) {
            AdAdapterEvents adapter = adLoader.currentAdapter;
            if (adapter != null) {
                adapter.destroy(activity);
            }
            adLoader.listener = null;
            adLoader.activity = null;
            adLoader = null;
        }

        listener = null;
    }

    /**
     * Returns TRUE if an ad is ready to be show, FALSE otherwise
     */
    public boolean isAdReady() {
        // Returns false before the loader has picked an adapter, even while a load is running.
        if (adLoader != null) {
            AdInstance instance = adLoader.currentAdapter;
            if (instance != null) {
                return instance.isLoaded();
            }
        }
        return false;
    }

    /**
     * Returns TRUE if this interstitial was shown, FALSE otherwise
     */
    public boolean wasShown() {
        AppLogger.logVerbose(StringDecoder.decode("", "") + adShown);
        return adShown;
    }

    /**
     * Attempts to load an interstitial ad to be presented
     */
    public void loadAd(final Activity activity, ArrayList<AdRequest> adRequests, AdLoadCallback loadCallback) {
        // When isPolicyAccepted returns true, any existing loader is torn down and no new load
        // starts.
        if (WhatScanPolicyUtils.isPolicyAccepted(activity)) {
            destroy(activity);
            return;
        }
        // nothing to do while a loader exists or an ad is already ready to show
        if (adLoader != null || isAdReady()) {
            return;
        }
        // Resetting here makes onAdClosed report false unless onAdDisplayed ran for this load.
        adLoaded = false;
        AppLogger.logVerbose(StringDecoder.decode("", ""));
        ADRequestList adRequestList = new ADRequestList(new AdListener() {
            @Override
            public void onAdClosed(Context context) {
                AppLogger.logVerbose(StringDecoder.decode("", ""));
                if (listener != null) {
                    listener.onAdClosed(adLoaded);
                }
                // Dropping the loader after notifying the callback lets the next loadAd start a
                // fresh request list.
                destroy(activity);
                listener = null;
                adShown = false;
            }

            @Override
            public void onAdLoaded(Context context, AdInfo adInfo) {
                AppLogger.logVerbose(StringDecoder.decode("", ""));
                if (loadCallback != null) {
                    loadCallback.onAdLoaded();
                }
            }

            @Override
            public void onAdClicked(Context context, AdInfo adInfo) {
                AppLogger.logVerbose(StringDecoder.decode("", ""));

            }

            @Override
            public void onAdDisplayed(Context context) {
                // The flag is set even when no show callback is registered, so a later onAdClosed
                // still reports true.
                adLoaded = true;
                if (listener != null) {
                    listener.onAdDisplayed();
                    AppLogger.logVerbose(StringDecoder.decode("", ""));
                }
            }

            @Override
            public void onAdLoadFailed(AdError adError) {
                AppLogger.logVerbose(StringDecoder.decode("", "") + adError.toString());
                // destroy runs before the failure is reported, so a loadAd called from
                // onAdFailedToLoad finds adLoader null and can retry.
                destroy(activity);
                if (loadCallback != null) {
                    loadCallback.onAdFailedToLoad();
                }
            }
        });
        adRequestList.addAll(adRequests);
        NativeLoader loader = new NativeLoader();
        // Assigned before the listener checks and the load, so a loadAd call made during this load
        // returns early.
        adLoader = loader;
        loader.activity = activity;
        Context applicationContext = activity.getApplicationContext();
        loader.testMode = true;
        loader.adUnitId = "";
        // These checks guard the cast to AdListener a few lines below.
        if (adRequestList.getADListener() == null) {
            throw new IllegalArgumentException(StringDecoder.decode("",
                    ""));
        }
        if (!(adRequestList.getADListener() instanceof AdListener)) {
            throw new IllegalArgumentException(StringDecoder.decode("",
                    ""));
        }
        loader.requestIndex = 0;
        loader.listener = (AdListener) adRequestList.getADListener();
        loader.requestList = adRequestList;
        if (AdConfigManager.getInstance().shouldSkipAds(applicationContext)) {
            // report the failure to the listener instead of loading
            AdError error = new AdError(StringDecoder.decode("", ""));
            AdErrorCallback errorCallback = loader.listener;
            if (errorCallback != null) {
                errorCallback.onAdLoadFailed(error);
            }
            // The errorCallback above is this manager's AdListener, whose onAdLoadFailed has
            // already run destroy and nulled adLoader, so the skipped load does not block a later
            // loadAd.
            loader.listener = null;
            loader.activity = null;
        } else {
            // Starts with the request that nextRequest picks after requestIndex has been reset to
            // 0.
            loader.loadRequest(loader.nextRequest());
        }
    }

    /**
     * Attempts to present, show and display an interstitial ad to the user
     */
    public boolean showAd(Activity activity, AdShowCallback callback) {
        if (WhatScanPolicyUtils.isPolicyAccepted(activity)) {
            destroy(activity);
            return false;
        }
        // The callback is stored before show so that an onAdDisplayed fired during show can reach
        // it; if nothing is displayed it is cleared again below.
        listener = callback;

        boolean adDisplayed = false;

        if (activity == null) {
            listener = null;
            return false;
        }

        if (isAdReady()) {
            AdInstance adapter = adLoader.currentAdapter;
            if (adapter != null && adapter.isLoaded()) {
                adDisplayed = adLoader.currentAdapter.show(activity);
            }
        }

        // For example, with no ready adapter adDisplayed stays false, the callback is dropped and
        // adShown keeps its old value.
        if (!adDisplayed) {
            listener = null;
        } else {
            adShown = true;
        }
        return adDisplayed;

    }
}
