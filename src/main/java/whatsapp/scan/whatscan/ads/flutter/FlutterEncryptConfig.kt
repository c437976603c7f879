/*
 * Answers ad queries through one FlutterCallback object. Both canShow and loadAd act on the
 * current activity rather than the passed context, and both branch on two decoded ad-type strings.
 * The first type loads an interstitial through the InterstitialAdManager singleton and reports the
 * outcome back over FlutterBridge.api. The second builds native ad requests sized to the screen
 * and starts them on the NativeAdManager singleton. Placement sets are chosen by the default
 * locale's country and, for interstitials, also by a ConnectivityChecker flag. The shared state is
 * the NativeAdManager loader and loading fields, which are guarded by a lock on that manager.
 */
package whatsapp.scan.whatscan.ads.flutter

import android.app.Activity
import android.content.Context
import share.ShareHelper
import collections.CollectionUtils
import features.FeatureFlags
import com.google.ads.ADRequestList
import activitystate.currentActivity
import app.flutter.FlutterBridge
import jd.FlutterCallback
import admodel.AdRequest
import strings.StringDecoder
import ads.loader.InterstitialLoader as AdLoader
import whatsapp.scan.whatscan.util.PrefsHelper
import network.ConnectivityChecker
import app.config2.DelegatingFlagSource
import app.config2.FlagSource
import adunits.AdUnitIds as AdPlacements
import whatsapp.scan.whatscan.util.AppLogger
import whatsapp.scan.whatscan.util.WhatScanPolicyUtils
import whatsapp.web.whatscan.whatsweb.qrscan.R
import icon.IconConfig as IconResource
import unitconfig.UnitConfig as ClickHandler
import unitconfig.AdSizeConfig as FileUriProvider
import unitconfig.UnitConfig as NativeClickHandler
import pairedunit.PairedUnitConfig as ImpressionHandler
import pairedunit.PairedUnitConfig as NativeImpressionHandler
import ads.AbstractAdManager
import ads.AdShowHelper
import ads.InterstitialAdManager
import callbacks.LoadCallback as AdCallback
import zi.NativeAdListener
import zi.NativeAdManager

object FlutterEncryptConfig {

    /**
     * Starts with two decoded entries; as a MutableList, any caller can change it at run time.
     */
    val keywords: MutableList<String> = mutableListOf(
        StringDecoder.decode("", ""),
        StringDecoder.decode("", ""))

    /**
     * Holds no state of its own, so every call reads the current activity and the ad singletons
     * afresh.
     */
    val callback: FlutterCallback = object : FlutterCallback {

        // Reports whether an ad of the given type can be shown; it ignores the context argument
        // and uses only the current activity.
        override fun canShow(context: Context, adType: String): Boolean {
            // With no current activity nothing can be shown, so the answer is false.
            val ctx: Activity = currentActivity ?: return false
            AppLogger.logInfo(StringDecoder.decode("", "") + adType)
            // For the first type the answer is true if the activity can share or an ad is already
            // available. For the second type it is the result of ShareHelper.canShare(). Any other
            // type gives false.
            return if (adType == StringDecoder.decode("", "")) {
                ShareHelper.isShareable(ctx) || AdShowHelper.isAdAvailable(
                    ctx)
            } else if (adType == StringDecoder.decode("", "")) {
                ShareHelper.canShare()
            } else {
                false
            }
        }

        // Returns the preference stored under the ad type as key, or an empty string when none is
        // stored; the context may be null because it is never read.
        override fun normalize(context: Context?, adType: String): String {
            return PrefsHelper.getString(adType, "")
        }

        // Starts loading for the given ad type on the current activity; it returns without work if
        // there is no activity or if the type matches neither decoded value.
        override fun loadAd(context: Context, adType: String) {
            val ctx: Activity = currentActivity ?: return
            AppLogger.logInfo(StringDecoder.decode("", "") + adType)

            if (adType == StringDecoder.decode("", "")) {
                // The as-cast throws ClassCastException if the delegate is not a FlagSource; when
                // the source rejects the activity, no load is started.
                val flag = DelegatingFlagSource.getInstance().delegate as FlagSource
                if (!flag.isValid(ctx)) return
                // Loads only when no interstitial is already available, so repeated calls do not
                // start new loads while one is ready.
                if (!AdShowHelper.isAdAvailable(ctx)) {
                    val manager: AbstractAdManager = InterstitialAdManager.getInstance()
                    val resId = ShareHelper.getAdUnitId(ctx)
                    // This flag picks the Dark-named placement and the Connected click and
                    // impression handlers in each locale branch.
                    val connected = ConnectivityChecker.getInstance(ctx).isDarkTheme()

                    // Country code of the default locale, for example US for en_US; it is matched
                    // against two decoded codes, and any other value uses the default placements.
                    val lang = java.util.Locale.getDefault().country
                    var adItems = when (lang) {
                        // Primary placements pass null in both slots after the icon, while the
                        // secondary and default branches put an extra click handler in the first
                        // of those slots.
                        StringDecoder.decode("", "") -> if (connected) AdPlacements.buildAdItems(ctx,
                            resId,
                            DelegatingFlagSource(AdPlacements.primaryInterstitialDark),
                            IconResource(R.mipmap.ic_launcher),
                            null,
                            null,
                            ClickHandler(ctx, AdPlacements.primaryInterstitialConnectedClick),
                            ImpressionHandler(ctx,
                                AdPlacements.placementKey,
                                AdPlacements.primaryInterstitialConnectedImpression)
                        ) else AdPlacements.buildAdItems(ctx,
                            resId,
                            DelegatingFlagSource(AdPlacements.primaryInterstitial),
                            IconResource(R.mipmap.ic_launcher),
                            null,
                            null,
                            ClickHandler(ctx, AdPlacements.primaryInterstitialClick),
                            ImpressionHandler(ctx,
                                AdPlacements.placementKey,
                                AdPlacements.primaryInterstitialImpression)
                        )

                        // Secondary placements have the same shape as the default branch but use
                        // their own placement ids.
                        StringDecoder.decode("", "") -> if (connected) AdPlacements.buildAdItems(ctx,
                            resId,
                            DelegatingFlagSource(AdPlacements.secondaryInterstitialDark),
                            IconResource(R.mipmap.ic_launcher),
                            ClickHandler(ctx, AdPlacements.secondaryInterstitialConnectedExtraClick),
                            null,
                            ClickHandler(ctx, AdPlacements.secondaryInterstitialConnectedClick),
                            ImpressionHandler(ctx,
                                AdPlacements.placementKey,
                                AdPlacements.secondaryInterstitialConnectedImpression)
                        ) else AdPlacements.buildAdItems(ctx,
                            resId,
                            DelegatingFlagSource(AdPlacements.secondaryInterstitial),
                            IconResource(R.mipmap.ic_launcher),
                            ClickHandler(ctx, AdPlacements.secondaryInterstitialExtraClick),
                            null,
                            ClickHandler(ctx, AdPlacements.secondaryInterstitialClick),
                            ImpressionHandler(ctx,
                                AdPlacements.placementKey,
                                AdPlacements.secondaryInterstitialImpression)
                        )

                        else -> if (connected) AdPlacements.buildAdItems(ctx,
                            resId,
                            DelegatingFlagSource(AdPlacements.defaultInterstitialDark),
                            IconResource(R.mipmap.ic_launcher),
                            ClickHandler(ctx, AdPlacements.defaultInterstitialConnectedExtraClick),
                            null,
                            ClickHandler(ctx, AdPlacements.defaultInterstitialConnectedClick),
                            ImpressionHandler(ctx,
                                AdPlacements.placementKey,
                                AdPlacements.defaultInterstitialConnectedImpression)
                        ) else AdPlacements.buildAdItems(ctx,
                            resId,
                            DelegatingFlagSource(AdPlacements.defaultInterstitial),
                            IconResource(R.mipmap.ic_launcher),
                            ClickHandler(ctx, AdPlacements.defaultInterstitialExtraClick),
                            null,
                            ClickHandler(ctx, AdPlacements.defaultInterstitialClick),
                            ImpressionHandler(ctx,
                                AdPlacements.placementKey,
                                AdPlacements.defaultInterstitialImpression)
                        )
                    }

                    // The callback forwards only success or failure to Flutter, as a boolean, not
                    // the ad itself.
                    manager.loadAd(ctx, adItems, object : AdCallback {
                        override fun onAdLoaded() {
                            val api = FlutterBridge.api
                            // Sends true on success; if FlutterBridge.api is null nothing is sent,
                            // and the empty trailing lambda ignores any reply.
                            api?.send(StringDecoder.decode("", ""),
                                true) {
                            }
                        }

                        override fun onAdLoadFailed() {
                            val api = FlutterBridge.api
                            // Sends false on failure, following the same null and reply rules as
                            // the success case.
                            api?.send(StringDecoder.decode("", ""),
                                false) {
                            }
                        }
                    })
                }
            } else if (adType == StringDecoder.decode("", "")) {
                // The native branch repeats the flag check but has no already-available check;
                // duplicate loads are stopped by the loader test further down.
                val flag = DelegatingFlagSource.getInstance().delegate as FlagSource
                if (!flag.isValid(ctx)) return
                val adCard = ctx.resources.getDimension(R.dimen.cm_dp_50)
                // Card width is the screen width minus twice the cm_dp_50 dimension in pixels; for
                // example, a 1080 px wide screen with a 150 px dimension gives 780.
                var adWidth = ctx.resources.displayMetrics.widthPixels - adCard * 2.0f
                try {
                    val widthPixels = ctx.resources.displayMetrics.widthPixels
                    // Halve the card width on screens that are not much taller than wide
                    if (ctx.resources.displayMetrics.heightPixels * 1.0f / widthPixels <= 1.5) {
                        // At 1080 by 1620 the ratio is exactly 1.5, so 780 becomes 390; at 1080 by
                        // 2340 the ratio is about 2.17, so 780 stays.
                        adWidth /= 2.0f
                    }
                } catch (e: Exception) {
                    // A failure here is only logged, and the width stays unhalved.
                    AppLogger.logError(e)
                }
                val nativeManager = NativeAdManager.getInstance()
                val shareText = ShareHelper.getAdUnitId(ctx)
                // Every branch uses the same layout and FeatureFlags(-1f) and passes the computed
                // width through FileUriProvider; only the placement ids and whether there is an
                // extra click handler differ.
                val adItems: java.util.ArrayList<AdRequest> = when (
                java.util.Locale.getDefault().country) {
                    // Primary native placements leave both slots after the icon null, like the
                    // primary interstitial branch.
                    StringDecoder.decode("", "") -> AdPlacements.buildNativeAdItems(ctx,
                        R.layout.ad_native_card_language,
                        shareText,
                        DelegatingFlagSource(AdPlacements.primaryNative),
                        FeatureFlags(-1f),
                        FileUriProvider(adWidth),
                        IconResource(R.mipmap.ic_launcher),
                        null,
                        null,
                        NativeClickHandler(ctx, AdPlacements.primaryNativeClick),
                        NativeImpressionHandler(ctx,
                            AdPlacements.placementKey,
                            AdPlacements.primaryNativeImpression)
                    )

                    StringDecoder.decode("", "") -> AdPlacements.buildNativeAdItems(ctx,
                        R.layout.ad_native_card_language,
                        shareText,
                        DelegatingFlagSource(AdPlacements.secondaryNative),
                        FeatureFlags(-1f),
                        FileUriProvider(adWidth),
                        IconResource(R.mipmap.ic_launcher),
                        NativeClickHandler(ctx,
                            AdPlacements.secondaryNativeExtraClick),
                        null,
                        NativeClickHandler(ctx,
                            AdPlacements.secondaryNativeClick),
                        NativeImpressionHandler(ctx,
                            AdPlacements.placementKey,
                            AdPlacements.secondaryNativeImpression)
                    )

                    else -> AdPlacements.buildNativeAdItems(ctx,
                        R.layout.ad_native_card_language,
                        shareText,
                        DelegatingFlagSource(AdPlacements.defaultNative),
                        FeatureFlags(-1f),
                        FileUriProvider(adWidth),
                        IconResource(R.mipmap.ic_launcher),
                        NativeClickHandler(ctx,
                            AdPlacements.defaultNativeExtraClick),
                        null,
                        NativeClickHandler(ctx,
                            AdPlacements.defaultNativeClick),
                        NativeImpressionHandler(ctx,
                            AdPlacements.placementKey,
                            AdPlacements.defaultNativeImpression)
                    )
                }

                // Starts a native load unless ads are off or a loader already exists
                synchronized(nativeManager) {
                    // For ad-free users the manager is cleared instead of starting a load.
                    if (WhatScanPolicyUtils.isAdFree(ctx)) {
                        AppLogger.logPair(nativeManager.tag, StringDecoder.decode("", ""))
                        nativeManager.clear(ctx)
                    } else if (nativeManager.loader != null) {
                        // A loader already exists, so only a log line is written and no second
                        // load starts.
                        AppLogger.logPair(nativeManager.tag, StringDecoder.decode("", ""))
                    } else {
                        // A fresh request list wraps a NativeAdListener over this manager and
                        // receives all the requests built for the locale.
                        val requestList = ADRequestList(NativeAdListener(nativeManager))
                        requestList.addAll(adItems)
                        // The loader is assigned inside the lock before loading, so the next call
                        // of this method that takes the lock sees a non-null loader and does not
                        // start a second load.
                        nativeManager.loader = AdLoader(false)
                        AppLogger.logPair(nativeManager.tag, StringDecoder.decode("", ""))
                        // The loading flag is set before load is called, so it is already true
                        // while the call runs.
                        nativeManager.loading = true
                        nativeManager.loader!!.load(ctx, requestList, true)
                    }
                }
            }
        }

        // Always returns true; nothing in this object disables the callback.
        override fun isEnabled(): Boolean {
            return true
        }
    }
}
