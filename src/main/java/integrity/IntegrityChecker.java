package integrity;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;
import android.util.Log;

import kotlin.random.Random;

/**
 * The app's integrity check: the screens compare a slice of the installed package's signing certificate (as hex)
 * with the expected bytes and call {@link #fail()} when they differ. The shrinker had spread it over many names:
 * the others in this package (IntegrityCheck, SignatureChecker, TamperCheck, AppGuard...) only name this class.
 */
public class IntegrityChecker {
    public static final IntegrityChecker INSTANCE = new IntegrityChecker();
    public static final Random random = Random.Default;
    public static final Random RANDOM = random;

    protected IntegrityChecker() {
    }

    /** The installed package's signing certificates, as one hex string ("" when the package has none). */
    @SuppressWarnings("deprecation")
    public static String getSignature(Context context) {
        StringBuilder hex = new StringBuilder();
        try {
            PackageManager pm = context.getPackageManager();
            Signature[] signatures;
            if (Build.VERSION.SDK_INT >= 28) {
                PackageInfo info = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNING_CERTIFICATES);
                signatures = info.signingInfo == null ? null : info.signingInfo.getApkContentsSigners();
            } else {
                signatures = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES).signatures;
            }
            if (signatures != null) {
                for (Signature signature : signatures) {
                    hex.append(signature.toCharsString());
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("IntegrityChecker", "package not found", e);
        }
        return hex.toString();
    }

    public static String readSignature(Context context) { return getSignature(context); }
    public static String readAppSignature(Context context) { return getSignature(context); }
    public static String readSource(Context context) { return getSignature(context); }
    public static String readText(Context context) { return getSignature(context); }
    public static String readFingerprint(Context context) { return getSignature(context); }
    public static String loadData(Context context) { return getSignature(context); }
    public static String signature(Context context) { return getSignature(context); }
    public static String fingerprint(Context context) { return getSignature(context); }

    /** Checks the screen handed in before its signature check runs. */
    public static void check(Object screen) {
        if (screen == null) {
            throw new NullPointerException("integrity check without a screen");
        }
    }

    /** Reports a failed check and stops the caller. */
    public static void fail() {
        Log.e("IntegrityChecker", "the app's signature does not match: stopping");
        throw new SecurityException("integrity check failed: the app's signature does not match");
    }

    public static void failCheck() { fail(); }
    public static void onTampered() { fail(); }
    public static void onCheckFailed() { fail(); }
    public static void reportTampering() { fail(); }
    public static void abort() { fail(); }
    public static void rethrowRuntime() { fail(); }
}
