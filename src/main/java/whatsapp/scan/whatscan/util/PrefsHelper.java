/*
 * Opens one SharedPreferences store on first use, caches it in a static field, and routes every
 * setting read or write through it. The settings are plain and scoped ints, strings, a
 * blocked-word list, a JSON list of the app's own native ads, and per-package show and click
 * counters that decide whether such an ad is still offered. It also launches an activity from an
 * intent built from fixed strings.
 */
package whatsapp.scan.whatscan.util;

import strings.StringDecoder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;

public class PrefsHelper {

    /**
     * Set on the first getPrefs call and reused afterwards, so the Context passed to later calls
     * does not change which store is used.
     */
    public static SharedPreferences prefs;

    public static SharedPreferences getPrefs(Context context) {
        if (prefs == null) {
            String name = StringDecoder.decode("", "");
            Context deviceContext = context;
            // On API 24 and later the store lives in device-protected storage, and the move runs
            // first so that values written before the switch are kept.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N && !context.isDeviceProtectedStorage()) {
                deviceContext = context.createDeviceProtectedStorageContext();
                // use original preference if it exists
                deviceContext.moveSharedPreferencesFrom(context, name);
            }
            if (deviceContext == null) {
                deviceContext = context;
            }
            prefs = new TolerantPreferences(deviceContext.getSharedPreferences(StringDecoder.decode("", ""), Context.MODE_PRIVATE));
        }
        return prefs;
    }

    public static int getInt(Context context, String key, int defaultValue) {
        return getPrefs(context).getInt(key, defaultValue);
    }

    /** An int setting of one scope (an ad unit, a placement). */
    public static int getScopedInt(Context context, String scope, String key, int defaultValue) {
        // Keys are scope and key joined by an underscore: scope "banner" and key "limit" read
        // "banner_limit".
        return getPrefs(context).getInt(scope + "_" + key, defaultValue);
    }

    public static String getString(String key, String defaultValue) {
        // Takes its Context from MyApp.appContext instead of a parameter.
        return getPrefs(whatsapp.scan.whatscan.MyApp.appContext).getString(key, defaultValue);
    }

    public static void setUpdateLaterCount(Context context, int count) {
        getPrefs(context).edit().putInt("update_later_count", count).apply();
    }

    /** Whether an ad's text holds one of the stored blocked words (a comma-separated list). */
    public static boolean isBlocked(Context context, String text) {
        String words = getPrefs(context).getString(StringDecoder.decode("", ""), "");
        if (words == null || text == null) {
            return false;
        }
        String lowerText = text.toLowerCase();
        // Each trimmed entry is a case-insensitive substring test, so stored "Casino, bet" blocks
        // "Best BET today". An empty stored list splits into one empty entry, which is skipped, so
        // the result is false.
        for (String word : words.split(",")) {
            String w = word.trim().toLowerCase();
            if (!w.isEmpty() && lowerText.contains(w)) {
                return true;
            }
        }
        return false;
    }

    /** The stored list of the app's own native ads (JSON). */
    public static String getNativeAdsJson(Context context) {
        return getPrefs(context).getString(StringDecoder.decode("", ""), "");
    }

    /** Times the app's own native ad of this package was shown in this placement type. */
    public static int getCount(Context context, String packageName, int type) {
        return getPrefs(context).getInt("native_ad_show_" + type + "_" + packageName, 0);
    }

    public static void recordShow(Context context, String packageName, int type) {
        String key = "native_ad_show_" + type + "_" + packageName;
        // Each call adds one to the counter, starting from 0 when the key is absent.
        getPrefs(context).edit().putInt(key, getPrefs(context).getInt(key, 0) + 1).apply();
    }

    public static void recordClick(Context context, String packageName, int type) {
        String key = "native_ad_click_" + type + "_" + packageName;
        getPrefs(context).edit().putInt(key, getPrefs(context).getInt(key, 0) + 1).apply();
    }

    /** An ad that was clicked once is not offered again in this placement type. */
    public static boolean isSuppressed(Context context, String packageName, int type) {
        // Reads the click counter that recordClick writes, so a single recorded click for this
        // package and type suppresses the ad.
        return getPrefs(context).getInt("native_ad_click_" + type + "_" + packageName, 0) > 0;
    }

    public static void openAppSettings(Activity activity, int requestCode) {
        Intent intent;
        try {
            // Building the intent and its URI is guarded on its own; a failure here returns before
            // anything is launched.
            intent = new Intent(StringDecoder.decode("", ""));
            intent.setData(Uri.fromParts(StringDecoder.decode("", ""), StringDecoder.decode("", ""), null));
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        if (activity == null) {
            return;
        }

        try {
            // A requestCode of -1 starts the screen without expecting a result, and any other
            // value lets the activity receive one. Launch failures are ignored.
            if (requestCode != -1) {
                activity.startActivityForResult(intent, requestCode);
            } else {
                activity.startActivity(intent);
            }
        } catch (Throwable ex) {
        }
    }
}
