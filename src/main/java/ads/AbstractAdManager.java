/*
 * Runs the shared load and show flow for full-screen ad managers. loadAd throttles by the time
 * since the last successful load, uses the inherited loader state to decide whether to reuse, drop
 * or start a load, and then builds a request list whose listener updates the counters and routes
 * close and failure events. showAd checks the policy flag, the subclass spacing rule in
 * isAdExpired and readiness, then shows through the loader's current adapter. adCount and
 * lastAdTime are static, so all subclasses share one throttle. pendingCallback ties a show call to
 * the close event from the listener made in loadAd, so loadAd must run before showAd.
 */
package ads;

import android.app.Activity;
import android.content.Context;

import ads.loader.BannerLoader;

import share.ShareHelper;

import com.google.ads.ADRequestList;

import java.util.ArrayList;

import app.config2.DelegatingFlagSource;
import app.config2.FlagSource;

import admodel.AdError;
import model.AdInfo;
import admodel.AdRequest;

import listener.BannerAdListener;

import mediation.AdProvider;

import device.DeviceVersions;

import network.ConnectivityChecker;

import strings.StringDecoder;

import callbacks.LoadCallback;
import callbacks.ShowCallback;

import prefs.AdPrefs;

import whatsapp.scan.whatscan.util.AnalyticsHelper;
import whatsapp.scan.whatscan.util.AppLogger;
import whatsapp.scan.whatscan.util.WhatScanPolicyUtils;

/**
 * 抽象广告管理器基类。
 * 负责处理广告的加载、展示流程，并管理广告频率控制逻辑。
 */
public abstract class AbstractAdManager extends AdStateHolder {
    // 上一次广告的时间
    public static long lastAdTime;
    // 已成功加载的广告次数
    public static int adCount;

    /**
     * Set by showAd for the listener built in loadAd, which calls its onAdClosed when the ad
     * closes and then clears it. It is cleared on failure as well, so a close event reaches a
     * given show call at most once.
     */
    public ShowCallback pendingCallback;

    /**
     * 检查距上次展示的间隔是否已足够。
     */
    public abstract boolean isAdExpired(Context context);

    /**
     * 记录广告展示事件。
     */
    public abstract void trackAdEvent(Context context);

    /**
     * 获取日志 TAG。
     */
    public abstract String getTag();

    /**
     * 加载广告。
     * 包含频率控制逻辑：根据已加载次数和配置检查是否允许加载。
     */
    public void loadAd(Activity activity, ArrayList<AdRequest> adRequests, LoadCallback callback) {
        // After the first successful load, adCount is 1 and the gap comes from getIndex. Before
        // any load (adCount 0) and from the second load on, it comes from getWidth.
        boolean isFirstAd = adCount == 1;
        // The value is absolute, so a lastAdTime ahead of the clock still gives a positive gap.
        // While lastAdTime is 0, delta is about the whole epoch, so only a very large minInterval
        // can block the first load.
        long delta = Math.abs(System.currentTimeMillis() - lastAdTime);
        int minInterval;

        if (isFirstAd) {
            minInterval = ((FlagSource) DelegatingFlagSource.getInstance().delegate).getIndex(activity);
            AppLogger.logPair(StringDecoder.decode("", ""), StringDecoder.decode("", "") + adCount + StringDecoder.decode("", "") + delta + StringDecoder.decode("", "") + (minInterval) + StringDecoder.decode("", ""));
        } else {
            minInterval = ((FlagSource) DelegatingFlagSource.getInstance().delegate).getWidth(activity);
            AppLogger.logPair(StringDecoder.decode("", ""), StringDecoder.decode("", "") + adCount + StringDecoder.decode("", "") + delta + StringDecoder.decode("", "") + minInterval + StringDecoder.decode("", ""));
        }

        // For example, with minInterval 60000 and a load 20000 ms ago, 20000 < 60000, so
        // onNotLoaded fires and no request is made.
        if (delta < minInterval) {
            AppLogger.logPair(StringDecoder.decode("", ""), getTag() + StringDecoder.decode("", ""));
            if (callback != null) callback.onNotLoaded();
            return;
        }

        boolean shouldReturn = false;
        // showPending is set by showAd once an ad was handed to the adapter, so that ad is
        // discarded here and a fresh load begins.
        if (showPending) {
            release(activity);
            showPending = false;
        } else if (!isAdReady(activity)) {
            // A load older than the device timeout is treated as stuck and dropped so it can
            // restart. If it is not yet timed out and the loader exists, the load is still
            // running.
            if (lastLoadTime != 0 && System.currentTimeMillis() - lastLoadTime > DeviceVersions.getLoadTimeout(activity)) {
                release(activity);
            } else if (ad != null) {
                shouldReturn = true;
            }
        } else {
            shouldReturn = true;
        }

        // On both reuse paths, a ready ad or a load in progress, the caller's callback is never
        // called.
        if (shouldReturn) {
            AppLogger.logPair(StringDecoder.decode("", ""), getTag() + StringDecoder.decode("", ""));
            return;
        }

        // A true result from isPolicyAccepted stops any loading and drops what is held.
        if (WhatScanPolicyUtils.isPolicyAccepted(activity)) {
            if (callback != null) callback.onNotLoaded();
            release(activity);
            AppLogger.logPair(StringDecoder.decode("", ""), getTag() + StringDecoder.decode("", ""));
            return;
        }

        ADRequestList requestList = new ADRequestList(new BannerAdListener() {
            @Override
            public void onAdLoaded(Context context, AdInfo adInfo) {
                AppLogger.logPair(StringDecoder.decode("", ""), getTag() + StringDecoder.decode("", ""));
                // Counting only real loads means the throttle above keys off successful fills, not
                // attempts.
                adCount++;
                lastAdTime = System.currentTimeMillis();
                // lastShowTime starts the freshness window that isAdReady checks against the
                // remote duration.
                lastShowTime = System.currentTimeMillis();
                if (callback != null) {
                    callback.onLoaded();
                }
            }

            @Override
            public void onAdClosed(Context context) {
                AppLogger.logPair(StringDecoder.decode("", ""), getTag() + StringDecoder.decode("", ""));
                if (pendingCallback != null) {
                    pendingCallback.onAdClosed();
                    pendingCallback = null;
                }
                // The ad is released after the close, so the next loadAd finds ad null and starts
                // a new request.
                release(activity);
                pendingCallback = null;
            }

            @Override
            public void onAdShown(Context context, AdInfo adInfo) {
                AppLogger.logPair(StringDecoder.decode("", ""), getTag() + StringDecoder.decode("", ""));
                trackAdEvent(context);
            }

            @Override
            public void onAdFailed(AdError adError) {
                AppLogger.logPair(StringDecoder.decode("", ""), getTag() + StringDecoder.decode("", "") + adError);
                if (callback != null) {
                    callback.onNotLoaded();
                }
                release(activity);
                pendingCallback = null;
            }
        });
        requestList.addAll(adRequests);
        AppLogger.logPair(StringDecoder.decode("", ""), getTag() + StringDecoder.decode("", ""));
        // ad is assigned before load so that isAdReady and the in-progress check above see this
        // loader even while it is still loading.
        ad = new BannerLoader();
        ad.load(activity, requestList, true);
        // This timestamp is what the stuck-load timeout in loadAd and in AdShowHelper measures
        // against.
        lastLoadTime = System.currentTimeMillis();
    }


    /**
     * 展示广告。
     * @param activity 上下文
     * @param callback 展示结果回调 (成功/失败/关闭)
     */
    public void showAd(Activity activity, ShowCallback callback) {
        // The same policy flag that blocks loading also blocks showing, and it releases any ad
        // held.
        if (WhatScanPolicyUtils.isPolicyAccepted(activity)) {
            if (callback != null) {
                callback.onShowResult(false);
                pendingCallback = null;
            }
            release(activity);
            AppLogger.logPair(StringDecoder.decode("", ""), getTag() + StringDecoder.decode("", ""));
            return;
        }

        // isAdExpired is the subclass rule for the minimum gap between shows. When it is not met,
        // the loaded ad is kept for later.
        if (!isAdExpired(activity)) {
            AppLogger.logPair(StringDecoder.decode("", ""), getTag() + StringDecoder.decode("", ""));
            if (callback != null) {
                callback.onShowResult(false);
                pendingCallback = null;
            }
            return;
        }

        if (activity == null) {
            if (callback != null) {
                callback.onShowResult(false);
            }
            pendingCallback = null;
            AppLogger.logPair(StringDecoder.decode("", ""), getTag() + StringDecoder.decode("", ""));
        } else {
            // Stored before showing, so the close event from the loadAd listener can reach this
            // caller.
            pendingCallback = callback;
            try {
                if (isAdReady(activity)) {
                    // Setting this before showing makes the next loadAd release this ad instead of
                    // reusing it.
                    showPending = true;
                    AdProvider.ShowListener showListener = new AdProvider.ShowListener() {
                        @Override
                        public void onResult(boolean isShow) {
                            AppLogger.logPair(StringDecoder.decode("", ""), getTag() + StringDecoder.decode("", "") + isShow);
                            if (isShow) {
                                if (callback != null) {
                                    callback.onShowResult(true);
                                }
                                Activity targetActivity = activity;
                                if (targetActivity != null) {
                                    boolean isConnect = ConnectivityChecker.getInstance(targetActivity).isDarkTheme();
                                    // showCount counts successful shows across the app, so the
                                    // report fires only once, on the second show, and only when
                                    // isDarkTheme is true at that moment.
                                    if (++ShareHelper.showCount == 2 && isConnect)
                                        AnalyticsHelper.report(targetActivity, StringDecoder.decode("", ""));
                                }
                            } else {
                                if (callback != null) {
                                    callback.onShowResult(false);
                                }
                                pendingCallback = null;
                            }
                            // A zero lastShowTime turns off the freshness expiry in isAdReady for
                            // this ad after a show attempt.
                            lastShowTime = 0L;
                        }
                    };
                    AdProvider adapter = ad.currentAdapter;
                    if (adapter != null && adapter.isLoaded()) {
                        adapter.showLoading = false;
                        // The adapter is told to show without its loading state, using a delay of
                        // 3000 ms.
                        adapter.showDelayMs = 3000;
                        adapter.show(activity, showListener);
                    } else {
                        showListener.onResult(false);
                    }
                    long now = System.currentTimeMillis();
                    // The show time is saved on both branches, so isAdExpired counts the gap from
                    // this attempt even when the adapter was not loaded.
                    AdPrefs.getInstance(activity).lastShowTime = now;
                    AdPrefs.getInstance(activity).save(activity);
                } else {
                    if (callback != null) {
                        callback.onShowResult(false);
                        pendingCallback = null;
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                if (callback != null) {
                    callback.onShowResult(false);
                    pendingCallback = null;
                }
            }
        }
    }
}
