/*
 * Wraps a SharedPreferences and passes every call through. Each typed getter runs through read,
 * which turns a ClassCastException into the caller's default. Example: getString on a key that
 * holds an int answers the given default instead of throwing. Edits, contains, getAll and the
 * listeners reach the wrapped object unchanged.
 */
package whatsapp.scan.whatscan.util;

import android.content.SharedPreferences;

import java.util.Map;
import java.util.Set;

/**
 * The app's settings file as its readers see it. The keys are hidden strings, so settings of different types can
 * stand under one key: a read of a type the key does not hold answers the reader's default instead of failing.
 */
public class TolerantPreferences implements SharedPreferences {

    private final SharedPreferences prefs;

    public TolerantPreferences(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    private interface Read<T> {
        T get();
    }

    /**
     * Catches only ClassCastException; any other failure still reaches the caller.
     */
    private static <T> T read(Read<T> read, T defaultValue) {
        try {
            return read.get();
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    @Override
    public Map<String, ?> getAll() {
        // Not guarded: the map holds each value with whatever type it was stored with.
        return prefs.getAll();
    }

    @Override
    public String getString(String key, String defaultValue) {
        return read(() -> prefs.getString(key, defaultValue), defaultValue);
    }

    @Override
    public Set<String> getStringSet(String key, Set<String> defaultValues) {
        return read(() -> prefs.getStringSet(key, defaultValues), defaultValues);
    }

    @Override
    public int getInt(String key, int defaultValue) {
        return read(() -> prefs.getInt(key, defaultValue), defaultValue);
    }

    @Override
    public long getLong(String key, long defaultValue) {
        return read(() -> prefs.getLong(key, defaultValue), defaultValue);
    }

    @Override
    public float getFloat(String key, float defaultValue) {
        return read(() -> prefs.getFloat(key, defaultValue), defaultValue);
    }

    @Override
    public boolean getBoolean(String key, boolean defaultValue) {
        return read(() -> prefs.getBoolean(key, defaultValue), defaultValue);
    }

    @Override
    public boolean contains(String key) {
        return prefs.contains(key);
    }

    @Override
    public Editor edit() {
        // The editor is the wrapped one, so writes go straight to the underlying file.
        return prefs.edit();
    }

    @Override
    public void registerOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) {
        prefs.registerOnSharedPreferenceChangeListener(listener);
    }

    @Override
    public void unregisterOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) {
        prefs.unregisterOnSharedPreferenceChangeListener(listener);
    }
}
