/*
 * Entry points for the app open ad. buildAndLoadAds picks request lists by locale country and the
 * isDarkTheme flag, then hands them to AppOpenAdManager.loadAd. showAdThen tries a priority ad
 * from ShareHelper first and falls back to showAdIfEnabled. That method gates each placement key
 * on its own flag from DelegatingFlagSource and then shows the app open ad. Every path that skips
 * or fails a show runs the caller's runnable, so the screen can continue. A successful show defers
 * the runnable until the ad closes.
 */
package ads;

import android.app.Activity;
import android.text.TextUtils;

import share.ShareHelper;

import java.util.ArrayList;

import app.config2.DelegatingFlagSource;

import collections.CollectionUtils;

import network.ConnectivityChecker;

import admodel.AdRequest;

import adunits.AdUnitIds;

import unitconfig.UnitConfig;

import pairedunit.PairedUnitConfig;

import icon.IconConfig;

import callbacks.ShowCallback;

import prefs.AdPrefs;

import device.DeviceVersions;

import strings.StringDecoder;

import whatsapp.scan.whatscan.util.AppLogger;
import whatsapp.web.whatscan.whatsweb.qrscan.R;

/**
 * 广告展示辅助类。
 * 提供广告展示的入口，处理策略校验以及开屏广告的展示逻辑控制。
 */
public class AdShowHelper {
    // 广告位标识
    public final static String lookupKeyA = StringDecoder.decode("", "");
    /**
     * The first three keys each map to their own enable flag in showAdIfEnabled. Any other key,
     * lookupKeyD included, is treated as always enabled.
     */
    public final static String lookupKeyB = StringDecoder.decode("", "");
    public final static String lookupKeyC = StringDecoder.decode("", "");
    public final static String lookupKeyD = StringDecoder.decode("", "");
    /** The placement of the screens' plain "show an ad, then go on" (lookupKeyD). */
    public final static String defaultPlacement = lookupKeyD;

    /**
     * 检查开屏广告是否可用 (已加载且未过期)。
     */
    public static boolean isAdAvailable(Activity activity) {
        // Through isAdReady, this call may release an expired ad as a side effect.
        return AppOpenAdManager.getInstance().isAdReady(activity);
    }

    /**
     * 根据地区与网络状态构建广告请求列表并触发加载。
     */
    public static void buildAndLoadAds(Activity activity) {
        // When a priority ad is present, no app open ad is requested at all.
        if (ShareHelper.hasPriorityAd(activity)) {
            AppLogger.logPair(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        } else {
            // A non-null loader counts as busy whether it is still loading or already holds an ad.
            // This stops a second request from replacing it.
            boolean isLoading = AppOpenAdManager.getInstance().ad != null;
            if (isLoading) {
                // The same stuck-load rule as in loadAd. For example, if the timeout is 30000 ms
                // and the load began 45000 ms ago, the loader is released and loading restarts.
                if (AppOpenAdManager.getInstance().lastLoadTime != 0 && System.currentTimeMillis() - AppOpenAdManager.getInstance().lastLoadTime > DeviceVersions.getLoadTimeout(activity)) {
                    AppOpenAdManager.getInstance().release(activity);
                    isLoading = false;
                }
            }
            if (isLoading) {
                AppLogger.logPair(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            } else {
                // The stored tag is sent only while its enable flag is set. Otherwise an empty tag
                // is passed.
                String tag = AdPrefs.getInstance(activity).adTagEnabled ? AdPrefs.getInstance(activity).adTag : "";
                boolean isDarkTheme = ConnectivityChecker.getInstance(activity).isDarkTheme();
                ArrayList<AdRequest> adRequests = null;

                String countryCode = AdUnitIds.countryCode;
                // The branch depends on the device locale's country, not on network location.
                String region = java.util.Locale.getDefault().getCountry();
                if (region.equals(StringDecoder.decode("", ""))) {
                    adRequests = isDarkTheme ?
                            AdUnitIds.buildRequests(activity, tag, new DelegatingFlagSource(AdUnitIds.primaryMarketFlagsDark), new IconConfig(R.mipmap.ic_launcher),
                                    new UnitConfig(activity, AdUnitIds.primaryMarketUnitDark), null, new UnitConfig(activity, AdUnitIds.primaryMarketExtraUnitDark),
                                    new PairedUnitConfig(activity, AdUnitIds.sharedKey, AdUnitIds.primaryMarketPairedIdDark))
                            : AdUnitIds.buildRequests(activity, tag, new DelegatingFlagSource(AdUnitIds.primaryMarketFlags), new IconConfig(R.mipmap.ic_launcher),
                            new UnitConfig(activity, AdUnitIds.primaryMarketUnit), null, new UnitConfig(activity, AdUnitIds.primaryMarketExtraUnit),
                            new PairedUnitConfig(activity, AdUnitIds.sharedKey, AdUnitIds.primaryMarketPairedId));
                } else if (region.equals(StringDecoder.decode("", ""))) {
                    // The second region passes null for the first unit config and so builds its
                    // lists from the extra and paired units only.
                    adRequests = isDarkTheme ?
                            AdUnitIds.buildRequests(activity, tag, new DelegatingFlagSource(AdUnitIds.secondaryMarketFlagsDark), new IconConfig(R.mipmap.ic_launcher),
                                    null, null, new UnitConfig(activity, AdUnitIds.secondaryMarketExtraUnitDark),
                                    new PairedUnitConfig(activity, AdUnitIds.sharedKey, AdUnitIds.secondaryMarketPairedIdDark))
                            : AdUnitIds.buildRequests(activity, tag, new DelegatingFlagSource(AdUnitIds.secondaryMarketFlags), new IconConfig(R.mipmap.ic_launcher),
                            null, null, new UnitConfig(activity, AdUnitIds.secondaryMarketExtraUnit),
                            new PairedUnitConfig(activity, AdUnitIds.sharedKey, AdUnitIds.secondaryMarketPairedId));
                } else {
                    // Every country that matches neither check uses the global unit set.
                    adRequests = isDarkTheme ?
                            AdUnitIds.buildRequests(activity, tag, new DelegatingFlagSource(AdUnitIds.globalFlagsDark), new IconConfig(R.mipmap.ic_launcher),
                                    new UnitConfig(activity, AdUnitIds.globalUnitDark), null, new UnitConfig(activity, AdUnitIds.globalExtraUnitDark),
                                    new PairedUnitConfig(activity, AdUnitIds.sharedKey, AdUnitIds.globalPairedIdDark))
                            : AdUnitIds.buildRequests(activity, tag, new DelegatingFlagSource(AdUnitIds.globalFlags), new IconConfig(R.mipmap.ic_launcher),
                            new UnitConfig(activity, AdUnitIds.globalUnit), null, new UnitConfig(activity, AdUnitIds.globalExtraUnit),
                            new PairedUnitConfig(activity, AdUnitIds.sharedKey, AdUnitIds.globalPairedId));
                }
                
                // 使用构建好的请求列表加载开屏广告
                AppOpenAdManager.getInstance().loadAd(activity, adRequests, null);
            }
        }
    }

    /**
     * 展示属于 lookupKeyD 广告位的广告。
     */
    public static void showDefaultAd(Activity activity) {
        // No runnable is passed, so nothing runs after the ad closes or is skipped.
        showAdThen(activity, lookupKeyD, null);
    }

    /**
     * 检查并展示指定广告位的广告，结束或失败后执行 runnable。
     */
    public static void showAdThen(Activity activity, String lookupKey, Runnable runnable) {
        // The priority ad takes precedence. Only its failure leads to the app open ad.
        if (ShareHelper.hasPriorityAd(activity)) {
            AppLogger.logPair(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            ShareHelper.showPriorityAd(activity, new ShowCallback() {
                @Override
                public void onShowResult(boolean z) {
                    if (!z) {
                        showAdIfEnabled(activity, lookupKey, runnable);
                    }
                }

                @Override
                public void onAdClosed() {
                    // A shown priority ad runs the runnable only when it closes. A failed one
                    // hands the runnable to showAdIfEnabled.
                    if (runnable != null) runnable.run();
                }
            });
        } else {
            showAdIfEnabled(activity, lookupKey, runnable);
        }
    }

    /**
     * Checks the placement flag and shows the app open ad if it is enabled and ready. A null or
     * empty key skips the flag lookup and counts as enabled.
     */
    public static void showAdIfEnabled(Activity activity, String lookupKey, Runnable runnable) {
        boolean isEnabled = true;
        if (!TextUtils.isEmpty(lookupKey)) {
            if (lookupKeyA.equals(lookupKey)) {
                isEnabled = DelegatingFlagSource.getInstance().isRunning(activity);
            } else if (lookupKeyB.equals(lookupKey)) {
                isEnabled = DelegatingFlagSource.getInstance().isReady(activity);
            } else if (lookupKeyC.equals(lookupKey)) {
                isEnabled = DelegatingFlagSource.getInstance().isAvailable(activity);
            }
            AppLogger.logPair(StringDecoder.decode("", ""), StringDecoder.decode("", "") + lookupKey + StringDecoder.decode("", "") + isEnabled);
        }
        
        if (!isEnabled) {
            if (runnable != null) runnable.run();
        } else if (AppOpenAdManager.getInstance().isAdReady(activity)) {
            AppOpenAdManager.getInstance().showAd(activity, new ShowCallback() {
                @Override
                public void onShowResult(boolean z) {
                    if (!z && runnable != null) {
                        runnable.run();
                    }
                }

                @Override
                public void onAdClosed() {
                    // 广告关闭后执行后续逻辑
                    if (runnable != null) {
                        runnable.run();
                    }
                }
            });
        } else {
            // No ad is ready, so the flow goes on without one.
            AppLogger.logPair(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            if (runnable != null) runnable.run();
        }
    }
}
