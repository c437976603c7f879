package whatsapp.scan.whatscan;

import android.app.Activity;
import android.content.Intent;
import java.lang.reflect.Field;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The home group's test plumbing (not a test). */
public final class HomeTestSupport {

    /** Builds a screen; its signature check in initViews throws, the screen object stays for the test to drive. */
    public static <T extends Activity> T behindCheck(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        try {
            controller.setup();
        } catch (Throwable expected) {
            // the signature check
        }
        return controller.get();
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
