/*
 * Collects device and file helpers: formatting media durations, reading the current process name,
 * checking that a WebView can be used, and giving secondary processes their own WebView data
 * directory. Others check connectivity, launch other apps, parse ints and save bitmaps as JPEG.
 * The helpers share no state. applyWebViewSuffix is the one that chains others: it uses
 * getProcessName to choose a directory suffix, then releaseStaleLock to handle a lock file at a
 * path built from that name.
 */
package whatsapp.scan.whatscan.util;

import strings.StringDecoder;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import whatsapp.web.whatscan.whatsweb.qrscan.R;

public class SystemUtils {
    public static final String defaultText = StringDecoder.decode("", "");

    public static String formatDuration(int duration) {
        // Input is in milliseconds; zero or a negative value returns a fixed placeholder string.
        if (duration <= 0) {
            return StringDecoder.decode("", "");
        }
        // second
        duration = duration / 1000;

        // Integer division truncates and minutes are not capped at 60, so 75500 ms gives 1 min 15
        // s and 3725000 ms gives 62 min 5 s. Values under 10 get a fixed prefix.
        int minute = duration / 60;
        int second = duration - minute * 60;
        String showMinute;
        if (minute < 10) {
            showMinute = StringDecoder.decode("", "") + minute;
        } else {
            showMinute = String.valueOf(minute);
        }
        String showSecond;
        if (second < 0 || second >= 10) {
            showSecond = String.valueOf(second);
        } else {
            showSecond = StringDecoder.decode("", "") + second;
        }
        return new StringBuilder().append(showMinute).append(StringDecoder.decode("", "")).append(showSecond).toString();
    }

    public static int getVideoDuration(String filePath) {
        int duration = 0;
        try {
            MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
            mediaMetadataRetriever.setDataSource(filePath);
            String durationStr = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // A null or non-numeric duration throws in parseInt and is caught, so any failure
            // returns 0 instead of propagating.
            duration = Integer.parseInt(durationStr);
        } catch (Exception e) {
            AppLogger.logError(e);
        }
        return duration;
    }


    public static String getProcessName() {
        try {
            File file = new File(StringDecoder.decode("", "") + android.os.Process.myPid() + StringDecoder.decode("", ""));
            BufferedReader mBufferedReader = new BufferedReader(new FileReader(file));
            // An unreadable file, or an empty one whose readLine returns null, ends in the catch
            // and returns null.
            String processName = mBufferedReader.readLine().trim();
            mBufferedReader.close();
            return processName;
        } catch (Exception e) {
            AppLogger.logError(e);
            return null;
        }
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static boolean isWebViewAvailable(Context context, boolean isToast) {
        int stateWebView = 0;
        PackageManager packageManager = context.getPackageManager();
        // stateWebView is tri-state: 1 means usable, -1 missing, and 0 installed but failing. A
        // null PackageManager is treated as having the feature rather than as missing.
        if (packageManager == null || packageManager.hasSystemFeature(StringDecoder.decode("", ""))) {
            stateWebView = 1;
        } else {
            stateWebView = -1;
        }
        if (stateWebView == 1) {
            boolean isGoodPackage = false;
            try {
                // Even with the feature present, finding no current provider package, or a throw
                // during the lookup, marks the WebView missing.
                PackageInfo packageInfo = androidx.webkit.WebViewCompat.getCurrentWebViewPackage(context);
                if (packageInfo == null) {
                    stateWebView = -1;
                    AppLogger.logDebug(StringDecoder.decode("", ""));
                } else {
                    try {
                        String webviewPackage = packageInfo.packageName;
                        int verCode = packageInfo.versionCode;
                        String verName = packageInfo.versionName;
                        AppLogger.logDebug(StringDecoder.decode("", "") + webviewPackage + StringDecoder.decode("", "") + verName + StringDecoder.decode("", "") + verCode);
                        isGoodPackage = true;
                    } catch (Throwable t) {
                        // Failing only to read the package details still counts as a good package,
                        // since a provider was found.
                        isGoodPackage = true;
                    }
                }
            } catch (Throwable t) {
                stateWebView = -1;
                isGoodPackage = false;
            }
            if (isGoodPackage) {
                stateWebView = 1;
            } else {
                stateWebView = -1;
            }
        }
        if (stateWebView == 1) {
            try {
                // Getting the CookieManager instance exercises the WebView implementation; if that
                // throws, the state drops to 0, installed but not working.
                CookieManager.getInstance();
            } catch (Throwable e) {
                AppLogger.logDebug(e.getMessage());
                stateWebView = 0;
            }
        }

        // With isToast set, each failure state shows its own message; success shows none.
        if (isToast && stateWebView == -1) {
            ToastUtils.showToastMessage(context, context.getString(R.string.webview_missing), false);
        }
        if (isToast && stateWebView == 0) {
            ToastUtils.showToastMessage(context, context.getString(R.string.webview_not_working), false);
        }
        return stateWebView == 1;
    }

    public static void applyWebViewSuffix(Context context) {
        // WebView.setDataDirectorySuffix exists only from API 28, so older versions skip the whole
        // step.
        if (Build.VERSION.SDK_INT < 28) {
            return;
        }
        try {
            String usingProcessName = "";
            String processName = getProcessName();
            // Only a process whose name differs from the package name gets a suffix; the main
            // process keeps the default directory and passes an empty name on. If the name could
            // not be read, the package name serves as the suffix.
            if (!TextUtils.equals(context.getPackageName(), processName)) {
                if (TextUtils.isEmpty(processName)) {
                    processName = context.getPackageName();
                }
                // This must run before any WebView is created in the process; a later call throws,
                // and the catch below only logs it.
                WebView.setDataDirectorySuffix(processName);
                usingProcessName = StringDecoder.decode("", "") + processName;
            }

            releaseStaleLock(context, usingProcessName);
        } catch (Exception e) {
            AppLogger.logError(e);
        }
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(StringDecoder.decode("", ""));
        if (connectivity != null) {
            NetworkInfo[] info = connectivity.getAllNetworkInfo();
            if (info != null) {
                for (int i = 0; i < info.length; i++) {
                    // Any single network in the CONNECTED state counts; a null list yields false.
                    if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public static boolean isRtl(Context context) {
        return context.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }

    public static void launchApp(Context context, String packageName) {
        PackageManager packageManager = context.getPackageManager();
        if (packageManager == null || TextUtils.isEmpty(packageName)) {
            return;
        }
        Intent launchIntent = packageManager.getLaunchIntentForPackage(packageName);
        // A package that is not installed or has no launcher activity gives no intent, and the
        // call does nothing.
        if (launchIntent == null) {
            return;
        }
        context.startActivity(launchIntent);
    }

    public static int parseIntOrDefault(String intText, final int defaultValue) {
        try {
            // Examples: "42" gives 42; null or "" give defaultValue without logging; "4x" logs the
            // parse error and gives defaultValue.
            return !TextUtils.isEmpty(intText) ? Integer.parseInt(intText) : defaultValue;
        } catch (Exception e) {
            AppLogger.logError(e);
        }
        return defaultValue;
    }

    public static boolean canResolveIntent(Context context, Intent intent) {
        return intent.resolveActivity(context.getPackageManager()) != null;
    }

    // save bitmap to directory
    public static void saveBitmap(Bitmap bitmap, String dirName, String fileName) {
        // Writes only when external storage is in the one state this check compares with;
        // otherwise nothing is written and no error is reported.
        if (Environment.getExternalStorageState().equals(StringDecoder.decode("", ""))) {
            File file = new File(dirName + File.separator + fileName);
            try {
                file.getParentFile().mkdirs();
                file.createNewFile();
                FileOutputStream fileOutputStream = new FileOutputStream(file);
                // Quality 100 is the highest JPEG setting; an IOException from creating or writing
                // the file is printed and swallowed.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                fileOutputStream.flush();
                fileOutputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.P)
    public static void releaseStaleLock(Context context, String processName) {
        // The path lies under the app's data directory and includes the process name, which is
        // empty for the main process.
        String path = context.getDataDir().getAbsolutePath() + StringDecoder.decode("", "") + processName + StringDecoder.decode("", "");
        File lockFile = new File(path);
        if (lockFile.exists()) {
            try {
                RandomAccessFile randomAccessFile = new RandomAccessFile(lockFile, StringDecoder.decode("", ""));
                FileChannel channel = randomAccessFile.getChannel();
                // If the return value is null, it means that the lock file is locked by another process at the same time
                FileLock lock = channel.tryLock();
                // Obtaining the lock means no other process holds the file, so the lock is
                // released and the file is kept.
                if (lock != null) {
                    lock.close();
                } else {
                    // When another process holds the lock, the file is deleted and then recreated
                    // empty, but only if the delete succeeded.
                    if (lockFile.delete()) {
                        try {
                            if (!lockFile.exists()) {
                                lockFile.createNewFile();
                            }
                        } catch (Exception e) {
                            AppLogger.logError(e);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                boolean isDeleted = false;
                // Any failure while opening or locking, such as a lock already held in this
                // process, falls back to the same delete-and-recreate.
                if (lockFile.exists()) {
                    isDeleted = lockFile.delete();
                }
                if (isDeleted) {
                    try {
                        if (!lockFile.exists()) {
                            lockFile.createNewFile();
                        }
                    } catch (Exception e1) {
                        AppLogger.logError(e1);
                    }
                }
            }
        }
    }
}
