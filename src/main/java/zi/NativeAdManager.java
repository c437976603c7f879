package zi;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import admodel.AdRequest;
import com.google.ads.ADRequestList;

import ads.loader.InterstitialLoader;
import adunits.AdUnitIds;
import app.config2.DelegatingFlagSource;
import com.google.ads.ADRequestList;
import features.FeatureFlags;
import icon.IconConfig;
import share.ShareHelper;
import unitconfig.AdSizeConfig;
import whatsapp.scan.whatscan.util.WhatScanPolicyUtils;
import whatsapp.web.whatscan.whatsweb.qrscan.R;
import app.callback.ViewStateListener;
import network.ConnectivityChecker;
import share.ShareHelper;
import vf.AdConfig;
import whatsapp.scan.whatscan.util.WhatScanPolicyUtils;
import whatsapp.web.whatscan.whatsweb.qrscan.R;
import whatsapp.scan.whatscan.util.AppLogger;

/**
 * The native card ad of the home and exit screens: the loader of the card being loaded and the card it
 * delivered (loadedView), and the card on show with its loader (shownView, shownLoader). The exit dialog
 * promotes a freshly loaded card to the shown slot; adLoadedListener hears when a card arrives or fails.
 */
public class NativeAdManager {
    public static final String TAG = "NativeAdManager";

    private static NativeAdManager instance;

    public InterstitialLoader loadedLoader;
    public InterstitialLoader shownLoader;
    public View loadedView;
    public View shownView;
    /** Whether a load runs (set by the caller that starts it, cleared by NativeAdListener). */
    public boolean loading;
    public ViewStateListener adLoadedListener;

    public static synchronized NativeAdManager getInstance() {
        if (instance == null) {
            instance = new NativeAdManager();
        }
        return instance;
    }

    public String getTag() {
        return TAG;
    }

    /** The loader of the card being loaded. */
    public InterstitialLoader getLoader() {
        return loadedLoader;
    }

    public void setLoader(InterstitialLoader loader) {
        this.loadedLoader = loader;
    }

    public boolean isAdLoaded() {
        return loadedView != null || shownView != null;
    }

    /** A card arrived: it waits in the loaded slot. */
    public void onAdLoaded(View view) {
        loading = false;
        loadedView = view;
        AppLogger.logPair(TAG, "native card loaded");
        if (adLoadedListener != null) {
            adLoadedListener.onShown();
        }
    }

    /** The load failed: its loader is dropped. */
    public void onAdFailed() {
        loading = false;
        loadedLoader = null;
        AppLogger.logPair(TAG, "native card failed");
        if (adLoadedListener != null && !isAdLoaded()) {
            adLoadedListener.onHidden();
        }
    }

    /** Drops both cards and their loaders. */
    public void release(Activity activity) {
        removeFromParent(loadedView);
        removeFromParent(shownView);
        loadedView = null;
        shownView = null;
        destroyLoader(loadedLoader, activity);
        destroyLoader(shownLoader, activity);
        loadedLoader = null;
        shownLoader = null;
        loading = false;
    }

    public void destroy(Activity activity) {
        release(activity);
    }

    public void clear(Context context) {
        release(context instanceof Activity ? (Activity) context : null);
    }

    private static void destroyLoader(InterstitialLoader loader, Activity activity) {
        if (loader != null) {
            if (loader.currentAdapter != null) {
                loader.currentAdapter.destroy(activity);
            }
            loader.listener = null;
            loader.activity = null;
        }
    }

    private static void removeFromParent(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    /**
     * Puts the card into container: a freshly loaded card first takes the shown slot (its loader replaces the
     * shown one). True when a card is shown.
     */
    public boolean show(Activity activity, ViewGroup container) {
        if (loadedView != null) {
            shownView = loadedView;
            loadedView = null;
            if (loadedLoader != null) {
                if (shownLoader != loadedLoader) {
                    destroyLoader(shownLoader, activity);
                }
                shownLoader = loadedLoader;
                loadedLoader = null;
            }
        }
        if (shownView == null || container == null) {
            return false;
        }
        removeFromParent(shownView);
        container.removeAllViews();
        container.addView(shownView);
        AppLogger.logPair(TAG, "native card shown");
        return true;
    }

    /** Starts loading a card in the default layout and native waterfall (see loadAd(Activity, ArrayList)). */
    public void loadAd(Activity activity) {
        loadAd(activity, AdUnitIds.buildNativeAdItems(activity, R.layout.ad_native_card, ShareHelper.getAdUnitId(activity),
                new DelegatingFlagSource(AdUnitIds.defaultNative), new FeatureFlags(-1f), new AdSizeConfig(-1f),
                new IconConfig(R.mipmap.ic_launcher), null, null, null, null));
    }

    /** Starts loading a card from requests, unless ads are off (then drops the cards) or a card is loaded or loading. */
    public synchronized void loadAd(Activity activity, ArrayList<AdRequest> requests) {
        if (WhatScanPolicyUtils.isAdFree(activity)) {
            clear(activity);
        } else if (loadedLoader == null && loadedView == null) {
            ADRequestList requestList = new ADRequestList(new NativeAdListener(this));
            requestList.addAll(requests);
            // the card's view is built as it loads (NativeAdListener hands it on), as the home screen's loader does
            InterstitialLoader loader = new InterstitialLoader();
            loadedLoader = loader;
            loading = true;
            loader.load(activity, requestList, true);
        }
    }
}
