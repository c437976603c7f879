package strings;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import ads.AdShowHelper;
import zi.NativeAdManager;

import whatsapp.scan.whatscan.util.AnalyticsHelper;

/**
 * The app's hidden-string helper. The first commit holds its callers only, with the hidden texts already left
 * out; it decodes nothing and hands back the text it is given.
 */
public final class StringDecoder {
    private StringDecoder() {
    }

    public static String decode(String text, String key) {
        return text;
    }

    /** Logs an analytics event with its value. */
    public static void track(android.content.Context context, String eventName, String value) {
        whatsapp.scan.whatscan.util.AnalyticsHelper.logEventWithValue(context, eventName, value);
    }

    /** An analytics event with its value (the splash's). */
    public static void logEvent(Context context, String event, String value) {
        AnalyticsHelper.logEventWithValue(context, event, value);
    }

    /** An analytics event with its value (the home screen's). */
    public static void configure(Context context, String event, String value) {
        AnalyticsHelper.logEventWithValue(context, event, value);
    }

    /** Loads the app-open ad (the splash asks for it when none is held). */
    public static void openConsent(Activity activity) {
        AdShowHelper.buildAndLoadAds(activity);
    }

    /** Puts the loaded native ad into the container; true when it is shown. */
    public static boolean applyVisibility(Activity activity, ViewGroup container) {
        return NativeAdManager.getInstance().show(activity, container);
    }

    /** Puts the native ad that has just loaded into the container; true when it is shown. */
    public static boolean shouldShow(Activity activity, ViewGroup container) {
        return NativeAdManager.getInstance().show(activity, container);
    }

    /** The home screen shows its loading animation in the ad place: loads the native ad that takes it. */
    public static void markLoadingShown(Activity activity) {
        NativeAdManager.getInstance().loadAd(activity);
    }

    /** Loads the native card that the guide screen (WhatsBralaTraActivity) shows, on the way there. */
    public static void showDialog(Activity activity) {
        zi.NativeAdManager.getInstance().loadAd(activity);
    }

    /** An analytics event with its value (the web screen's). */
    public static void trackEvent(Context context, String event, String value) {
        AnalyticsHelper.logEventWithValue(context, event, value);
    }

    /** Puts the loaded native ad into the how-to guide's container; true when it is shown. */
    public static boolean showAd(Activity activity, ViewGroup container) {
        return shouldShow(activity, container);
    }

    /** The web screen, opened on its own, leaves for home: the WebView's session cookies end with it. */
    public static void clearSession(Activity activity) {
        android.webkit.CookieManager cookies = android.webkit.CookieManager.getInstance();
        cookies.removeSessionCookies(null);
        cookies.flush();
    }
}
