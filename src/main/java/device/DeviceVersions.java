package device;

import android.content.Context;
import android.os.Build;

/** Device facts that the analytics events carry. */
public class DeviceVersions {

    public static String getDeviceModel(Context context) {
        return Build.MODEL;
    }
}
