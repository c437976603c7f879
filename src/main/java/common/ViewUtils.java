package common;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;

import whatsapp.scan.whatscan.util.AppLogger;
import whatsapp.scan.whatscan.util.PrefsHelper;

/** First values of the update checker's settings. */
public final class ViewUtils {

    private ViewUtils() {
    }

    /** The installed version is the one the update prompt compares against, until the user skips a newer one. */
    public static void initPrefs(Context context) {
        SharedPreferences prefs = PrefsHelper.getPrefs(context);
        if (prefs.contains("update_version")) {
            return;
        }
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            prefs.edit().putInt("update_version", info.versionCode).apply();
        } catch (Exception e) {
            AppLogger.logError(e);
        }
    }
}
