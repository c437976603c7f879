package whatsapp.scan.whatscan.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Whether the app is in the foreground: counts its started activities. MyApp registers it. A return from the
 * background makes the app open ad due on the home screen (MainActivity.onResume shows it).
 */
public class ApplicationLife implements Application.ActivityLifecycleCallbacks {
    public static boolean isForeground = false;
    public static int startedCount = 0;
    public static boolean wentBackground = false;
    private static boolean changingConfiguration = false;

    @Override
    public void onActivityStarted(Activity activity) {
        if (changingConfiguration) {
            changingConfiguration = false;
            return;
        }
        if (startedCount == 0 && wentBackground) {
            ads.AppOpenAdManager.getInstance().enabled = true;
        }
        startedCount++;
        isForeground = true;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (activity.isChangingConfigurations()) {
            changingConfiguration = true;
            return;
        }
        startedCount = Math.max(0, startedCount - 1);
        isForeground = startedCount > 0;
        wentBackground |= !isForeground;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
