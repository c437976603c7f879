/*
 * Decides whether ads are hidden and whether the policy prompt should appear, records the user's
 * policy choice, and opens the privacy policy and terms pages. The checks read a flag kept in
 * SharedPrefs preferences, so a write by setPolicyAccepted changes what isPolicyAccepted,
 * isAdFree, shouldHideAds and shouldShowPolicy return from then on. A change to accepted tears
 * down and reloads the ad holders and managers, then posts an event. Both page openers guard
 * against a null activity and an unavailable web view, apply the stored language, then start a web
 * activity with the page URL, title and theme flag as extras.
 */
package whatsapp.scan.whatscan.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import java.util.Locale;
import java.util.Objects;

import adsdk.AdSdkManager;
import adview.BannerAdHolder;
import adview.FullScreenAdHolder;
import adview.LargeNativeAdHolder;
import adview.NativeAdHolder;
import adview.RewardAdHolder;
import analytics.AnalyticsTracker;
import checks.ContextChecks;
import strings.StringDecoder;
import app.config2.DelegatingFlagSource;
import app.config2.FlagSource;
import app.ads.InterstitialAdManager;
import network.ConnectivityChecker;
import share.ShareHelper;
import openads.OpenAdManager;
import ads.AppOpenAdManager;
import preload.InterstitialAdPreloader;
import whatsapp.scan.whatscan.base.event.Event;
import whatsapp.scan.whatscan.ui.activity.WhatScanPolicyActivity;
import whatsapp.scan.whatscan.ui.activity.common.CommonWebActivity;
import whatsapp.web.whatscan.whatsweb.qrscan.R;

public class WhatScanPolicyUtils extends SystemUtils {
    public static final String privacyPolicyUrl = StringDecoder.decode("", "");
    public static final String termsUrl = StringDecoder.decode("", "");

    /** The log tag of the ad actions. */
    public static final String tag = "WhatScanPolicy";

    /** Whether the user sees no ads: ad free, or ads turned off (isPolicyAccepted). */
    public static boolean isAdFree(Context context) {
        return ShareHelper.isAdFree(context) || isPolicyAccepted(context);
    }

    /**
     * Returns exactly what isAdFree returns, so both names give the same answer for the same
     * context.
     */
    public static boolean shouldHideAds(Context context) {
        return isAdFree(context);
    }

    public static boolean isPolicyAccepted(Context context) {
        // The stored flag defaults to false, so a fresh install counts as not accepted until
        // setPolicyAccepted writes true.
        return SharedPrefs.getInstance().getPreferences(context).getBoolean(StringDecoder.decode("", ""), false);
    }

    public static boolean shouldShowPolicy(Context context) {
        // The flag source must report dirty before any preference is read; otherwise the prompt is
        // never shown.
        if (!((FlagSource) DelegatingFlagSource.getInstance().delegate).isDirty(context)) {
            return false;
        }
        if (isPolicyAccepted(context) || ContextChecks.isExcluded(context)) {
            return false;
        }
        // The stored count defaults to 2 when absent, so a user with no saved value sees the
        // prompt; only a stored value of 0 or less suppresses it.
        return SharedPrefs.getInstance().getPreferences(context).getInt(StringDecoder.decode("", ""), 2) > 0;
    }

    public static void setPolicyAccepted(Activity activity, boolean accepted) {
        boolean defaultVal = false;
        // Nothing is written, reloaded or posted when the requested value equals the stored one,
        // so repeated calls with the same value do nothing.
        if (isPolicyAccepted(activity) != accepted) {
            defaultVal = true;
        }
        if (defaultVal) {
            AppLogger.logDebug(StringDecoder.decode("", "") + accepted);
            SharedPrefs.getInstance().putBoolean2(activity, StringDecoder.decode("", ""), accepted);
        }
        if (defaultVal) {
            // Only a change to accepted rebuilds ads; a change back to false just saves the flag
            // and posts the event.
            if (accepted) {
                // The SDK is reset before init so init runs again from a clean state with this
                // activity, then the open-ad and interstitial managers drop what they held.
                AdSdkManager.getInstance().reset();
                AdSdkManager.getInstance().init(activity);
                OpenAdManager.getInstance().releaseAd(activity);
                InterstitialAdManager.getInstance().destroy(activity);
                View bannerView = BannerAdHolder.getInstance().adView;
                if (bannerView != null) {
                    ViewGroup parent = (ViewGroup) bannerView.getParent();
                    if (parent != null) {
                        // removeAllViews clears every child of the container, not only the banner,
                        // so the old view is detached before load is asked for a fresh one; the
                        // native and large native blocks below follow the same pattern.
                        parent.removeAllViews();
                    }
                }
                BannerAdHolder.getInstance().load(activity);
                FullScreenAdHolder fullScreenAd = FullScreenAdHolder.getInstance();
                Objects.requireNonNull(fullScreenAd);
                try {
                    fullScreenAd.load(null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                FullScreenAdHolder.getInstance().load(activity);
                View nativeView = NativeAdHolder.getInstance().adView;
                if (nativeView != null) {
                    ViewGroup parent = (ViewGroup) nativeView.getParent();
                    if (parent != null) {
                        parent.removeAllViews();
                    }
                }
                NativeAdHolder.getInstance().load(activity);
                View largeNativeView = LargeNativeAdHolder.getInstance().adView;
                if (largeNativeView != null) {
                    ViewGroup parent = (ViewGroup) largeNativeView.getParent();
                    if (parent != null) {
                        parent.removeAllViews();
                    }
                }
                LargeNativeAdHolder.getInstance().load(activity);
                // The reward holder is reset before loading, then the interstitial preloader and
                // app-open manager start preloading with the same activity.
                RewardAdHolder.getInstance().reset();
                RewardAdHolder.getInstance().load(activity);
                InterstitialAdPreloader.getInstance().preload(activity);
                AppOpenAdManager.getInstance().preload(activity);
            }
            // Posted for both directions of a change, after any reloads have been started.
            Event.getInstance().post(activity, StringDecoder.decode("", ""));
        }
    }

    public static void openPrivacyPolicy(Activity activity) {
        if (activity == null) {
            return;
        }
        if (!isWebViewAvailable(activity, true)) {
            return;
        }
        // The stored language is applied before R.string.privacy_policy is read, so the title
        // comes out in that language.
        LanguageUtils.applyLanguage(activity, ConnectivityChecker.getInstance(activity).languageCode);
        String str = activity.getString(R.string.privacy_policy);
        // Despite its name, this holds the white color resource, passed as an extra below.
        int colorPrimary = androidx.core.content.ContextCompat.getColor(activity, R.color.white);
        String str2 = privacyPolicyUrl;
        // Holds the result of isDarkTheme; it travels to the policy activity as a boolean extra.
        boolean networkAvailable = ConnectivityChecker.getInstance(activity).isDarkTheme();
        Intent intent = new Intent(activity, WhatScanPolicyActivity.class);
        String urlKey = StringDecoder.decode("", "");
        StringBuilder urlBuilder = new StringBuilder("https://apps.example/privacypolicy.html");
        // Appends the device language and country to the policy URL
        Locale locale = activity.getResources().getConfiguration().locale;
        String language;
        String languageSuffix;
        // The assignment inside the condition reads language only when locale is non-null.
        // Example: a locale with language and country yields language, a decoded separator, then
        // country; a language with an empty country yields just the language; a null locale or
        // empty language appends nothing, leaving the base URL unchanged.
        if (locale != null && !TextUtils.isEmpty(language = locale.getLanguage())) {
            String country = locale.getCountry();
            String languageTag = !TextUtils.isEmpty(country)
                    ? new StringBuilder().append(language).append(StringDecoder.decode("", "")).append(country)
                    .toString() : language;
            languageSuffix = StringDecoder.decode("", "") + languageTag;
        } else {
            languageSuffix = "";
        }
        // The URL with the locale suffix goes under urlKey, while the plain privacyPolicyUrl goes
        // under a separate key below.
        intent.putExtra(urlKey, urlBuilder.append(languageSuffix).toString());
        intent.putExtra(StringDecoder.decode("", ""), colorPrimary);
        intent.putExtra(StringDecoder.decode("", ""), str2);
        intent.putExtra(StringDecoder.decode("", ""), str);
        intent.putExtra(StringDecoder.decode("", ""), networkAvailable);
        activity.startActivity(intent);
        // Logged once for each launch that gets past both guards.
        AnalyticsTracker.getInstance().logEvent(StringDecoder.decode("", ""));
    }

    public static void openTermsPage(Activity activity) {
        if (activity == null) {
            return;
        }
        // Same guards as openPrivacyPolicy, but here the terms URL is passed as is, with no locale
        // suffix and no color extra, and no analytics event is logged.
        if (!isWebViewAvailable(activity, true)) {
            return;
        }
        LanguageUtils.applyLanguage(activity, ConnectivityChecker.getInstance(activity).languageCode);
        Intent intent = new Intent(activity, CommonWebActivity.class);
        intent.putExtra(StringDecoder.decode("", ""), termsUrl);
        intent.putExtra(StringDecoder.decode("", ""), activity.getString(R.string.terms_of_use));
        intent.putExtra(StringDecoder.decode("", ""), ConnectivityChecker.getInstance(activity).isDarkTheme());
        activity.startActivity(intent);
    }
}
