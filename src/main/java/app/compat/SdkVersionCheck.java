package app.compat;

import android.annotation.SuppressLint;
import android.os.Build;

import java.util.Locale;

public class SdkVersionCheck {

    /**
     * True on API 31+, or on API 30 when running a pre-release build whose codename is "S" or later.
     */
    @Deprecated
    @SuppressLint("RestrictedApi")
    public static boolean isAtLeastAndroid12() {
        if (Build.VERSION.SDK_INT >= 31) {
            return true;
        }
        return Build.VERSION.SDK_INT >= 30 && !"REL".equals(Build.VERSION.CODENAME)
                && Build.VERSION.CODENAME.toUpperCase(Locale.ROOT).compareTo("S".toUpperCase(Locale.ROOT)) >= 0;
    }
}
