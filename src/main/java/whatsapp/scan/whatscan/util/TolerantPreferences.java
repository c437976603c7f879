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

    private <T> T read(String key, Class<T> type, T defaultValue) {
        Object value = prefs.getAll().get(key);
        return type.isInstance(value) ? type.cast(value) : defaultValue;
    }

    @Override
    public Map<String, ?> getAll() {
        return prefs.getAll();
    }

    @Override
    public String getString(String key, String defaultValue) {
        return read(key, String.class, defaultValue);
    }

    @SuppressWarnings("unchecked")
    @Override
    public Set<String> getStringSet(String key, Set<String> defaultValues) {
        return read(key, Set.class, defaultValues);
    }

    @Override
    public int getInt(String key, int defaultValue) {
        return read(key, Integer.class, defaultValue);
    }

    @Override
    public long getLong(String key, long defaultValue) {
        return read(key, Long.class, defaultValue);
    }

    @Override
    public float getFloat(String key, float defaultValue) {
        return read(key, Float.class, defaultValue);
    }

    @Override
    public boolean getBoolean(String key, boolean defaultValue) {
        return read(key, Boolean.class, defaultValue);
    }

    @Override
    public boolean contains(String key) {
        return prefs.contains(key);
    }

    @Override
    public Editor edit() {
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
