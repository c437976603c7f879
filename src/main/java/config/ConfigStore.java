package config;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import strings.StringDecoder;

/** The stored remote configuration: its values are kept as strings in the default preferences. */
public class ConfigStore {

    private static ConfigStore instance;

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

    public long getLong(Context context, String key, long defaultValue) {
        String value = prefs(context).getString(key, null);
        if (value == null) {
            return defaultValue;
        }
        try {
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
        return PreferenceManager.getDefaultSharedPreferences(context);
    }
}
