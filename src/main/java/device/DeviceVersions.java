package device;

import android.content.Context;
import android.os.Build;

import config.ConfigStore;

import strings.StringDecoder;

/** Device facts that the analytics events carry. */
public class DeviceVersions {

    public static String getDeviceModel(Context context) {
        return Build.MODEL;
    }

    /**
     * The newest remote configuration version that the stored remote config names (0 before the first fetch);
     * the flag the caller passes does not change it.
     */
    public static int getLatestVersion(Context context, boolean flag) {
        return ConfigStore.getInstance().getInt(context, StringDecoder.decode("", ""), 0);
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
