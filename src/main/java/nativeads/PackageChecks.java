/*
 * Reports whether a package is installed by asking the package manager for its info. Any
 * exception, including an unknown or null name, counts as not installed.
 */
package nativeads;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.util.Log;

import strings.StringDecoder;

public class PackageChecks {
    public static final String NATIVE_BANNER_CLASS_NAME = NativeBannerAd.class.getName();
    public static final String NATIVE_CARD_CLASS_NAME = NativeCardAd.class.getName();

    public static boolean isPackageInstalled(Context context, String urlPackageName) {
        PackageInfo myPackageInfo = null;
        try {
            myPackageInfo = context.getPackageManager()
                    .getPackageInfo(
                            urlPackageName,
                            8192);
        } catch (Throwable e) {
        }
        // Reaching here with null, whether the lookup threw or not, logs the package name before
        // returning false.
        if (myPackageInfo == null) {
            Log.e(StringDecoder.decode("", ""), StringDecoder.decode("", "") + urlPackageName);
            return false;
        }
        return true;
    }
}
