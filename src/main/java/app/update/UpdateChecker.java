/*
 * Runs an app-update check from an activity. It records server settings in shared preferences and
 * starts DownloadService once the check interval has passed or a stored version code was non-zero.
 * It may then show UpdateDialog, using only update JSON already cached under "updateinfoCode". The
 * class also holds static flags and a cached mute setting that check and isVoiceMuted read.
 */
package app.update;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.util.Log;

import app.tool360.common.core.service.DownloadService;
import common.ViewUtils;
import crash.CrashReporter;
import org.json.JSONObject;
import strings.StringDecoder;
import updater.DownloadHelper;
import whatsapp.scan.whatscan.util.PrefsHelper;
import updateui.UpdateDialog;
import whatsapp.web.whatscan.whatsweb.qrscan.R;

public class UpdateChecker {

    public static boolean checking = false;
    public static boolean pending = false;
    public static DownloadHelper downloadHelper;

    /**
     * Service steps read preferences through the application context, while dialog steps read them
     * through the activity. param and param.serverUrl must be non-null, since equals is called on
     * the URL.
     */
    public static void checkUpdate(final Activity activity, UpdateInfo param) {
        Context context = activity.getApplicationContext();
        checking = false;
        DownloadHelper helper = downloadHelper;

        try {
            // Default preferences are seeded through ViewUtils.initPrefs only when a marker key is
            // absent; any exception is printed and the check goes on.
            if (!PrefsHelper.getPrefs(context).contains(StringDecoder.decode("", ""))) {
                ViewUtils.initPrefs(context);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        String serverUrl = param.serverUrl;
        // An empty server URL leaves any earlier stored "server_url" as it was.
        if (!serverUrl.equals("")) {
            PrefsHelper.getPrefs(context).edit().putString("server_url", serverUrl).apply();
        }
        PrefsHelper.getPrefs(context).edit().putInt("request_version", 2).apply();
        // In SharedPreferences, putting a null string removes the key, so earlier extra request
        // data is dropped.
        PrefsHelper.getPrefs(context).edit().putString("extends_request_data", null).apply();

        boolean goAhead = false;
        pending = false;
        try {
            //记录的版本号不为0时清零，并强制启动下载服务
            if (PrefsHelper.getPrefs(context).getInt("app_version_code", 0) != 0) {
                PrefsHelper.getPrefs(context).edit().putInt("app_version_code", 0).apply();
                // goAhead forces the service to start below even when the interval has not passed.
                goAhead = true;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        try {
            long now = System.currentTimeMillis();
            long lastCheckTime = PrefsHelper.getPrefs(context).getLong("last_post_time", 0);
            // "update_interval" is in days with a default of 5, so the window is 5 × 24 × 3600 ×
            // 1000 = 432,000,000 ms. The 24L keeps the arithmetic in long. With no
            // "last_post_time" stored (0), the check passes and the service starts.
            if ((now - (lastCheckTime + (PrefsHelper.getPrefs(context).getInt("update_interval", 5) * 24L * 3600 * 1000)) > 0) || goAhead) {
                Intent intent = new Intent(context, DownloadService.class);
                context.startService(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A build_time resource of 0 throws IllegalArgumentException out of checkUpdate, after the
        // service step but before any dialog.
        if (context.getResources().getInteger(R.integer.build_time) == 0)
            throw new IllegalArgumentException(StringDecoder.decode("",""));
        UpdateDialog updateDialog = new UpdateDialog();
        //稍后更新计数未到时只累加计数，不弹窗
        int laterCount = PrefsHelper.getPrefs(activity).getInt("update_later_count", 0);
        // Only counts 0 and 6 reach the dialog. Counts 1 to 5 are passed on as count + 1 (3
        // becomes 4) with no dialog, and 7 or more gets neither.
        if (laterCount != 0 && laterCount != 6) {
            if (laterCount < 7) {
                PrefsHelper.setUpdateLaterCount(activity, laterCount + 1);
            }
        } else {
            String updateInfo = PrefsHelper.getPrefs(activity).getString("updateinfoCode", "");
            // With no cached update JSON there is nothing to show.
            if (updateInfo != null && !updateInfo.equals("")) {
                try {
                    JSONObject jsonObject = new JSONObject(updateInfo);
                    // Below API 30 the JSON names a package. If the package manager finds it (8192
                    // is MATCH_UNINSTALLED_PACKAGES), the method returns without a dialog. From
                    // API 30 on this check is skipped.
                    if (Build.VERSION.SDK_INT < 30) {
                        String packageName = jsonObject.getString(StringDecoder.decode("", ""));
                        PackageInfo packageInfo = null;
                        try {
                            packageInfo = activity.getPackageManager().getPackageInfo(packageName, 8192);
                        } catch (Throwable e) {
                            //未安装时保持为 null
                        }
                        boolean installed;
                        if (packageInfo == null) {
                            Log.e(StringDecoder.decode("", ""), StringDecoder.decode("", "") + packageName);
                            installed = false;
                        } else {
                            installed = true;
                        }
                        if (installed) {
                            return;
                        }
                    }
                    int updateType = jsonObject.getInt(StringDecoder.decode("", ""));
                    // Only update types 1 and 3 qualify, and only when the offered version is
                    // above the stored "update_version" (default 0).
                    if (updateType == 1 || updateType == 3) {
                        int latestVersion = jsonObject.getInt(StringDecoder.decode("", ""));
                        if (latestVersion > PrefsHelper.getPrefs(activity).getInt("update_version", 0)) {
                            String title = jsonObject.optString(StringDecoder.decode("", ""));
                            String url = jsonObject.optString(StringDecoder.decode("", ""));
                            // pending was set to false earlier in this method and is passed as it
                            // stands.
                            updateDialog.show(activity, title, jsonObject.optString(StringDecoder.decode("", "")), url, latestVersion, pending);
                        }
                    }
                } catch (Throwable e) {
                    // A JSON or lookup failure goes to CrashReporter instead of leaving the
                    // method.
                    CrashReporter.getInstance().recordException(e);
                }
            }
        }
    }

    public static class UpdateInfo {
        public String serverUrl;
    }

    /** Logs the ad units as they load (the ads' name for the checker's flag). */
    public static boolean debug = false;

    /** Whether the ads play muted: the ads' name for {@link #isVoiceMuted}. */
    public static boolean check(Context context) {
        return isVoiceMuted(context);
    }

    /**
     * -1 means not read yet, 1 muted, 0 not muted. Once set it is not re-read, so later preference
     * changes stay unseen until something sets it back to -1.
     */
    public static int muteCache = -1;

    public static boolean isVoiceMuted(Context context) {
        if (muteCache == -1) {
            // == binds tighter than ||, and || tighter than ?:, so either a true "mute_voice" or
            // an "isMuted" of 1 gives 1.
            muteCache = PrefsHelper.getPrefs(context).getBoolean("mute_voice", false) || PrefsHelper.getInt(context, "isMuted", 0) == 1 ? 1 : 0;
        }
        return muteCache == 1;
    }
}
