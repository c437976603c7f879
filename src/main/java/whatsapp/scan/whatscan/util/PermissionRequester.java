/*
 * Decides which of three callbacks follows a runtime permission result. handlePermissionResult
 * treats the request as granted only when every result is granted. Otherwise it uses the prompt's
 * timing, a one-time reflective build check cached in checkState, and two stored flags per request
 * code to choose between denied and rationale. It reads PermissionRequireDialog.lastRequestTime,
 * so that time has to be set when the request is made.
 */
package whatsapp.scan.whatscan.util;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import java.lang.reflect.Method;

import strings.StringDecoder;
import whatsapp.scan.whatscan.ui.dialog.PermissionRequireDialog;

public class PermissionRequester {
    // -1 = not yet checked, 1 = reflective value matched the config key, 0 = no match
    public static int checkState = -1;

    public interface PermissionCallback {
        void onPermissionGranted();
        void onPermissionDenied();
        void onRationaleShown();
    }


    public static void handlePermissionResult(Activity activity, int requestCode, String permission,
                                              int[] grantResults, PermissionCallback callback) {
        long time = PermissionRequireDialog.lastRequestTime;
        long currentTime = System.currentTimeMillis();
        // A result arriving less than 500 ms after the request leaves hasResponded false, which
        // later routes straight to onPermissionDenied.
        boolean hasResponded = (currentTime - time) >= 500;

        // An empty result array, as Android delivers for a cancelled request, counts as not
        // granted.
        boolean permissionGranted = (grantResults.length != 0);
        for (int grantResult : grantResults) {
            if (grantResult != PackageManager.PERMISSION_GRANTED) {
                permissionGranted = false;
                break;
            }
        }
        String ss_name;

        // Each known request code maps to its own preference key for "rationale was shown". Any
        // other code shares one fallback key.
        if (requestCode == 107) {
            ss_name = StringDecoder.decode("", "");
        } else if (requestCode == 108) {
            ss_name = StringDecoder.decode("", "");
        } else if (requestCode == 102) {
            ss_name = StringDecoder.decode("", "");
        } else if (requestCode == 1911) {
            ss_name = StringDecoder.decode("", "");
        } else {
            ss_name = StringDecoder.decode("", "");
        }
        String ss_denied_name;

        // A second key per request code records whether a denial after a shown rationale has
        // already been handled once.
        if (requestCode == 107) {
            ss_denied_name = StringDecoder.decode("", "");
        } else if (requestCode == 108) {
            ss_denied_name = StringDecoder.decode("", "");
        } else if (requestCode == 102) {
            ss_denied_name = StringDecoder.decode("", "");
        } else if (requestCode == 1911) {
            ss_denied_name = StringDecoder.decode("", "");
        } else {
            ss_denied_name = StringDecoder.decode("", "");
        }
        AppLogger.logDebug(StringDecoder.decode("", "") + (currentTime - time) + StringDecoder.decode("", ""));
        if (permissionGranted) {
            callback.onPermissionGranted();
        } else if (androidx.core.app.ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
            // This flag is what the denial branch later reads as requestedBefore for the same
            // request code.
            SharedPrefs.getInstance().putBoolean2(activity, ss_name, true);
            callback.onRationaleShown();
        } else {
            // The reflective check runs at most once per process, and its outcome is cached in
            // checkState. Any reflection failure is logged and counts as no match.
            if (PermissionRequester.checkState == -1) {
                String A = AppConstants.CONFIG_KEY;
                boolean normalRelease;
                try {
                    Class<?> buildConfigClass = Class.forName(StringDecoder.decode("", ""));
                    Method getBuildTypeMethod = buildConfigClass.getMethod(StringDecoder.decode("", ""));
                    normalRelease = AppConstants.CONFIG_KEY.equals(getBuildTypeMethod.invoke(buildConfigClass));
                } catch (Exception e) {
                    normalRelease = false;
                    AppLogger.logError(e);
                }
                PermissionRequester.checkState = (normalRelease) ? 1 : 0;
            }
            // On a match the stored flags are skipped and the result is always a denial.
            if (PermissionRequester.checkState == 1) {
                callback.onPermissionDenied();
                return;
            }
            SharedPreferences preferences = SharedPrefs.getInstance().getPreferences(activity);
            boolean requestedBefore = preferences.getBoolean(ss_name, false);
            boolean isDeniedAndPreviouslyRequested = false;
            if (requestedBefore) {
                // This is true only on the first denial after a rationale. The flag is then set to
                // 1, so later denials read false here.
                isDeniedAndPreviouslyRequested =
                        SharedPrefs.getInstance().getPreferences(activity).getInt(ss_denied_name, 0) == 0;
                SharedPrefs.getInstance().putInt2(activity, ss_denied_name, 1);
            }
            AppLogger.logDebug(StringDecoder.decode("", "") + isDeniedAndPreviouslyRequested + StringDecoder.decode("", "") + requestedBefore);
            // E.g. after a rationale was shown, the first permanent denial calls
            // onPermissionDenied. The next such reply, arriving after 500 ms, calls
            // onRationaleShown. Any reply under 500 ms is a denial.
            if (!hasResponded || isDeniedAndPreviouslyRequested) {
                callback.onPermissionDenied();
            } else {
                callback.onRationaleShown();
            }
        }
    }
}
