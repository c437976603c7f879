package prefs;

import android.content.Context;
import android.content.SharedPreferences;

import whatsapp.scan.whatscan.util.SharedPrefs;

/** Stored ad state: the advertising id that the ad requests carry as their tag, and when a full-screen ad last showed. */
public class AdPrefs {

    private static final String KEY_TAG_ENABLED = "ad_tag_enabled";
    private static final String KEY_TAG = "ad_tag";
    private static final String KEY_LAST_SHOW_TIME = "ad_last_show_time";

    private static AdPrefs instance;

    /** Whether the advertising id is known (and may be used). */
    public boolean adTagEnabled;
    public String adTag;
    public long lastShowTime;

    private AdPrefs(Context context) {
        SharedPreferences prefs = SharedPrefs.getInstance().getPreferences(context);
        adTagEnabled = prefs.getBoolean(KEY_TAG_ENABLED, false);
        adTag = prefs.getString(KEY_TAG, "");
        lastShowTime = prefs.getLong(KEY_LAST_SHOW_TIME, 0L);
    }

    public static synchronized AdPrefs getInstance(Context context) {
        if (instance == null) {
            instance = new AdPrefs(context.getApplicationContext());
        }
        return instance;
    }

    public void save(Context context) {
        SharedPrefs.getInstance().getPreferences(context).edit()
                .putBoolean(KEY_TAG_ENABLED, adTagEnabled)
                .putString(KEY_TAG, adTag)
                .putLong(KEY_LAST_SHOW_TIME, lastShowTime)
                .apply();
    }
}
