/*
 * Sends app events to EventTracker and Firebase Analytics and records exceptions.
 * logEventWithValue reports to EventTracker with the shared eventCategory. logEventWithParams,
 * also reached from the two-argument logEvent, writes each pair to AppLogger and then posts a
 * Bundle to Firebase if analytics is enabled. That flag is cached in analyticsEnabled the first
 * time logEventWithParams or isEnabled runs, and both use the same rule. Errors from JSON parsing,
 * Firebase and Crashlytics are printed rather than thrown.
 */
package whatsapp.scan.whatscan.util;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Objects;

import org.json.JSONObject;

import crashlytics.CrashlyticsLogger;
import strings.StringDecoder;
import device.DeviceVersions;
import config.ConfigStore;
import events.EventTracker;

public class AnalyticsHelper {

    /**
     * Category passed with every EventTracker report; being public and non-final, any caller can
     * change it for later reports.
     */
    public static String eventCategory = StringDecoder.decode("", "");

    /** Whether analytics events are sent (read once from the stored config). */
    public static Boolean analyticsEnabled;

    /**
     * A null context is ignored. Otherwise the event goes to Firebase through logEventWithParams
     * with one parameter, whose value is the string from DeviceVersions.getDeviceModel.
     */
    public static void logEvent(Context context, String eventName) {
        if (context == null) {
            return;
        }
        String currentTheme = DeviceVersions.getDeviceModel(context);
        logEventWithParams(context, eventName,
                new String[]{StringDecoder.decode("", "")},
                new String[]{currentTheme});
    }


    /** The event with a value: {@link #logEventWithValue}. */
    public static void logEvent(Context context, String eventName, String value) {
        logEventWithValue(context, eventName, value);
    }

    /**
     * requireNonNull throws NullPointerException to the caller, before anything is reported, when
     * EventTracker.instance is unset.
     */
    public static void logEventWithValue(final Context context, final String eventName, String value) {
        if (context == null) {
            return;
        }
        AppLogger.logDebug(StringDecoder.decode("", "") + eventName + StringDecoder.decode("", "") + value);
        Objects.requireNonNull(EventTracker.instance);
        EventTracker.report(context, eventName, eventCategory, value);
    }

    /**
     * key and value are parallel arrays, with key[i] naming value[i]. Pairs reach the debug log
     * only when both arrays have the same length. The Firebase loop indexes value by key's length,
     * so a shorter value array throws inside the try and no event is sent.
     */
    public static void logEventWithParams(final Context context, final String eventName, final String[] key, Object[] value) {
        AppLogger.logDebug(StringDecoder.decode("", ""));
        if (key.length == value.length) {
            for (int i = 0; i < key.length; i++) {
                StringBuilder builder = new StringBuilder();
                builder.append(StringDecoder.decode("", ""));
                builder.append(key[i]).append("").append("");
                AppLogger.logDebug(builder.append(value[i]).toString());
            }
        }

        AppLogger.logDebug(StringDecoder.decode("",""));
        Objects.requireNonNull(EventTracker.instance);
        // Reads once from the stored config whether analytics events are sent
        if (analyticsEnabled == null) {
            String config = ConfigStore.getConfig(context);
            boolean isEmpty = config.equals("");
            // Analytics stays on when the config is empty, is not valid JSON, or lacks the flag.
            // Only a flag that is present and not 1 turns it off: 0 or 2 disables, 1 enables.
            boolean enabled = true;
            if (!isEmpty) {
                try {
                    JSONObject object = new JSONObject(config);
                    if (object.has(StringDecoder.decode("", ""))
                            && object.getInt(StringDecoder.decode("", "")) != 1) {
                        enabled = false;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Cached for the rest of the process, so later config changes are not seen.
            analyticsEnabled = enabled;
        }
        if (analyticsEnabled) {
            try {
                Bundle bundle = new Bundle();
                for (int i = 0; i < key.length; i++) {
                    // Only String and Long values are kept; an Integer, for example, is dropped
                    // while its key is still logged above.
                    if (value[i] instanceof String) {
                        bundle.putString(key[i], (String) value[i]);
                    } else if (value[i] instanceof Long) {
                        bundle.putLong(key[i], (long) value[i]);
                    }
                }
                FirebaseAnalytics.getInstance(context).logEvent(eventName, bundle);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /** Whether analytics events are sent: read once from the stored config. */
    public static boolean isEnabled(Context context) {
        if (analyticsEnabled == null) {
            boolean enabled = true;
            String config = ConfigStore.getConfig(context);
            if (!config.equals("")) {
                try {
                    JSONObject object = new JSONObject(config);
                    if (object.has(StringDecoder.decode("", ""))
                            && object.getInt(StringDecoder.decode("", "")) != 1) {
                        enabled = false;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            analyticsEnabled = enabled;
        }
        return analyticsEnabled;
    }

    /** An event name or parameter key cut to Firebase Analytics' 40 characters. */
    public static String toKey(String name) {
        // Example: a 45-character name keeps its first 40 characters; 40 or fewer are returned
        // unchanged.
        return name.length() > 40 ? name.substring(0, 40) : name;
    }

    /** A parameter value cut to Firebase Analytics' 100 characters. */
    public static String toValue(String value) {
        return value.length() > 100 ? value.substring(0, 100) : value;
    }

    public static void report(Context context, String eventName) {
        logEvent(context, eventName);
    }

    /** The ad revenue event that is also sent to Firebase: the revenue SDK it went to is not in the app; it is logged. */
    public static void report(Context context, Bundle bundle) {
        AppLogger.logDebug(String.valueOf(bundle));
    }

    public static void logException(Context context, Throwable throwable) {
        if (context == null) {
            return;
        }
        try {
            CrashlyticsLogger.getInstance().recordException(throwable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
