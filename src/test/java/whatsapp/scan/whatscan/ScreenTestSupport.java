package whatsapp.scan.whatscan;

import android.app.Activity;
import android.content.Intent;
import java.lang.reflect.Field;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The tests' shared plumbing (not a test). */
public final class ScreenTestSupport {

    /**
     * Builds and sets up a screen (intent null: the screen's own); its signature check in initViews throws, and the
     * controller keeps the screen object for the test to drive.
     */
    public static <T extends Activity> ActivityController<T> behindCheck(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        try {
            controller.setup();
        } catch (Throwable expected) {
            // the signature check
        }
        return controller;
    }

    /** The app's singletons outlive a test (they keep the first test's context and preferences): drop them. */
    public static void fresh() throws Exception {
        whatsapp.scan.whatscan.util.SharedPrefs.preferences = null;
        whatsapp.scan.whatscan.util.PrefsHelper.prefs = null;
        for (Class<?> type : new Class<?>[]{network.ConnectivityChecker.class, zi.NativeAdManager.class,
                app.config2.DelegatingFlagSource.class}) {
            clear(type, "instance");
        }
    }

    /** Sets a static field to null. */
    public static void clear(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, null);
    }
}
