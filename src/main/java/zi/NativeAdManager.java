package zi;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.google.ads.ADRequestList;

import ads.loader.InterstitialLoader;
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

    /** Puts the card into the container (a freshly loaded one takes the shown slot); true when one is shown. */
    public boolean show(Activity activity, ViewGroup container) {
        if (loadedView != null) {
            if (shownLoader != null && shownLoader != loadedLoader) {
                destroyLoader(shownLoader, activity);
            }
            shownView = loadedView;
            shownLoader = loadedLoader;
            loadedView = null;
            loadedLoader = null;
        }
        if (shownView == null || container == null) {
            return false;
        }
        removeFromParent(shownView);
        container.removeAllViews();
        container.addView(shownView);
        return true;
    }

    /** Loads the home screen's card unless ads are off or a card or a load is already there. */
    public synchronized void loadAd(Activity activity) {
        if (activity == null || WhatScanPolicyUtils.shouldHideAds(activity) || isAdLoaded() || loadedLoader != null) {
            return;
        }
        ADRequestList list = new ADRequestList(new NativeAdListener(this));
        list.addAll(AdConfig.buildBannerAdRequests(activity, R.layout.ad_native_card, ShareHelper.getAdUnitId(activity),
                -1f, R.mipmap.ic_launcher, ConnectivityChecker.getInstance(activity).isConnected()));
        loading = true;
        loadedLoader = new InterstitialLoader();
        loadedLoader.load(activity, list, true);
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
}
