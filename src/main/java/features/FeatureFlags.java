package features;

import android.content.Context;
import android.content.pm.ApplicationInfo;

public class FeatureFlags {

    /** The float that the ad request builders take in this holder (-1: none given). */
    public final float value;

    public FeatureFlags(float value) {
        this.value = value;
    }

    /** Whether the debug overrides of the remote settings apply: only in a debuggable build. */
    public static boolean isEnabled(Context context) {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
