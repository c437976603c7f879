/*
 * Keeps the remote configuration as strings in the app's default shared preferences, which are
 * read through a TolerantPreferences wrapper. loadSplashAd fetches and activates Firebase Remote
 * Config and copies every value into those preferences under its own key. The getters read the
 * values back, parsing numbers and falling back to the caller's default. A single shared instance
 * comes from getInstance.
 */
package config;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import app.loader.LoadCallback;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue;

import java.util.Map;

import strings.StringDecoder;
import whatsapp.scan.whatscan.util.TolerantPreferences;

/** The stored remote configuration: its values are kept as strings in the default preferences. */
public class ConfigStore {

    private static ConfigStore instance;

    /**
     * Creates the instance lazily; synchronized so two threads that start at once get the same
     * one.
     */
    public static synchronized ConfigStore getInstance() {
        if (instance == null) {
            instance = new ConfigStore();
        }
        return instance;
    }

    /** The stored app configuration (JSON), "" before the first fetch. */
    public static String getConfig(Context context) {
        return getInstance().getString(context, StringDecoder.decode("", ""), "");
    }

    public String getString(Context context, String key, String defaultValue) {
        return prefs(context).getString(key, defaultValue);
    }

    public int getInt(Context context, String key, int defaultValue) {
        // Values are stored as strings (see loadSplashAd), so a number must be parsed: "1500"
        // gives 1500, while a missing key or "abc" gives defaultValue.
        String value = prefs(context).getString(key, null);
        if (value == null) {
            return defaultValue;
        }
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /**
     * Fetches the remote configuration (Firebase Remote Config) and stores its values here: the callback hears
     * when the config is initialized, then the success (with the stored config) or the failure.
     */
    public void loadSplashAd(final Context context, final LoadCallback callback) {
        final FirebaseRemoteConfig remoteConfig;
        try {
            // If getInstance throws, the callback hears the failure and no fetch is started.
            remoteConfig = FirebaseRemoteConfig.getInstance();
        } catch (Exception e) {
            callback.onFailure(e);
            return;
        }
        // Both tasks start here at once, and each reports to the callback through its own
        // listener.
        remoteConfig.ensureInitialized().addOnSuccessListener(info -> callback.onInitialized());
        remoteConfig.fetchAndActivate().addOnCompleteListener(task -> {
            if (!task.isSuccessful()) {
                callback.onFailure(task.getException());
                return;
            }
            SharedPreferences.Editor editor = prefs(context).edit();
            // Every active value is written in its string form, so getInt and getLong parse it
            // back.
            for (Map.Entry<String, FirebaseRemoteConfigValue> entry : remoteConfig.getAll().entrySet()) {
                editor.putString(entry.getKey(), entry.getValue().asString());
            }
            editor.apply();
            callback.onSuccess(getConfig(context));
        });
    }

    public long getLong(Context context, String key, long defaultValue) {
        String value = prefs(context).getString(key, null);
        if (value == null) {
            return defaultValue;
        }
        try {
            // Same fallback as getInt: an unparsable value such as "12.5" returns defaultValue.
            return Long.parseLong(value);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /** A duration or count setting (ms for durations). */
    public long getNumber(Context context, String key, long defaultValue) {
        return getLong(context, key, defaultValue);
    }

    private static SharedPreferences prefs(Context context) {
        // A new wrapper over the default preferences is made on each call; no instance is kept.
        return new TolerantPreferences(PreferenceManager.getDefaultSharedPreferences(context));
    }
}
