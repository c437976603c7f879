package network;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;

import whatsapp.scan.whatscan.util.SharedPrefs;

/**
 * The app's settings store (kept under the name its callers use): whether the language was chosen
 * (the first launch is over), the theme mode, the language, the keyboard lock and the remote config
 * version. Saved in {@link SharedPrefs}.
 */
public class ConnectivityChecker {

    private static final String KEY_LANGUAGE_SELECTED = "settings_language_selected";
    private static final String KEY_THEME_MODE = "settings_theme_mode";
    private static final String KEY_LANGUAGE = "settings_language";
    private static final String KEY_KEYBOARD_ON = "settings_keyboard_on";
    private static final String KEY_CONFIG_VERSION = "settings_config_version";

    private static ConnectivityChecker instance;

    private final Context context;
    /** The language was chosen once: the first launch is over. */
    public boolean languageSelected;
    /** 0: follow the system, 1: light, 2: dark (the values of AppCompatDelegate's night modes). */
    public int themeMode;
    /** Ordinal of LanguageUtils.Language. */
    public int languageCode;
    public boolean keyboardOn;
    public int configVersion;

    private ConnectivityChecker(Context context) {
        this.context = context;
        SharedPreferences prefs = SharedPrefs.getInstance().getPreferences(context);
        languageSelected = prefs.getBoolean(KEY_LANGUAGE_SELECTED, false);
        themeMode = prefs.getInt(KEY_THEME_MODE, 0);
        languageCode = prefs.getInt(KEY_LANGUAGE, 0);
        keyboardOn = prefs.getBoolean(KEY_KEYBOARD_ON, false);
        configVersion = prefs.getInt(KEY_CONFIG_VERSION, 0);
    }

    public static synchronized ConnectivityChecker getInstance(Context context) {
        if (instance == null) {
            instance = new ConnectivityChecker(context.getApplicationContext());
        }
        return instance;
    }

    public boolean isFirstLaunch(Context context) {
        return !languageSelected;
    }

    /** Whether the dark theme is on: the theme mode, or the system's night mode when it follows the system. */
    public boolean isDarkTheme() {
        if (themeMode == 2) {
            return true;
        }
        if (themeMode == 1) {
            return false;
        }
        int night = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return night == Configuration.UI_MODE_NIGHT_YES;
    }

    public void saveState(Context context, boolean commit) {
        SharedPreferences.Editor editor = SharedPrefs.getInstance().getPreferences(context).edit()
                .putBoolean(KEY_LANGUAGE_SELECTED, languageSelected)
                .putInt(KEY_THEME_MODE, themeMode)
                .putInt(KEY_LANGUAGE, languageCode)
                .putBoolean(KEY_KEYBOARD_ON, keyboardOn)
                .putInt(KEY_CONFIG_VERSION, configVersion);
        if (commit) {
            editor.commit();
        } else {
            editor.apply();
        }
    }
}
