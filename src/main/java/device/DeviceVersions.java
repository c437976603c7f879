package device;

import android.content.Context;
import android.os.Build;

/** Device facts that the analytics events carry. */
public class DeviceVersions {

    public static String getDeviceModel(Context context) {
        return Build.MODEL;
    }

    /** How long an ad load may run before the managers drop it and load again. */
    public static final long AD_LOAD_TIMEOUT_MS = 60_000L;

    public static long getLoadTimeout(Context context) {
        return AD_LOAD_TIMEOUT_MS;
    }

    public static long getTimeout(Context context) {
        return getLoadTimeout(context);
    }
}
