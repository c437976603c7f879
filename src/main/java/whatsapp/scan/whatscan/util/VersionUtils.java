/*
 * Reports whether the device runs Android 10 (API 29) or newer.
 */
package whatsapp.scan.whatscan.util;

import android.os.Build;

public class VersionUtils {

    public static boolean isQOrAbove() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

}
