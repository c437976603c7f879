package store;

import android.content.Context;

import whatsapp.scan.whatscan.MyApp;
import whatsapp.scan.whatscan.util.PrefsHelper;

/**
 * The app's key-value settings (the A/B test values among them), kept in PrefsHelper's store.
 * get(null) and getString(key, default) use the application context.
 */
public class KeyValueStore {

    private static KeyValueStore instance;

    public final Context context;

    public KeyValueStore(Context context) {
        this.context = context;
    }

    public static synchronized KeyValueStore getInstance() {
        if (instance == null) {
            instance = new KeyValueStore(null);
        }
        return instance;
    }

    public static KeyValueStore get(Context context) {
        return context == null ? getInstance() : new KeyValueStore(context.getApplicationContext());
    }

    public String getString(Context context, String key, String defaultValue) {
        return PrefsHelper.getPrefs(context != null ? context : MyApp.appContext).getString(key, defaultValue);
    }

    public String getString(String key, String defaultValue) {
        return getString(context, key, defaultValue);
    }
}
