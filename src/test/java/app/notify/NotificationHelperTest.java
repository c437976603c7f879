/*
 * Checks NotificationHelper against Robolectric's secure settings and package manager: listener
 * access counts as granted when ChatService's flattened component name is among the
 * colon-separated enabled listeners, and restarting the service leaves its component enabled.
 */
package app.notify;

import static org.junit.Assert.*;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import whatsapp.scan.whatscan.service.ChatService;

@RunWith(RobolectricTestRunner.class)
public class NotificationHelperTest {
    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * Writes the list the system keeps under enabled_notification_listeners and asks the helper;
     * each call replaces the earlier value.
     */
    private boolean enabledWith(String listeners) {
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners", listeners);
        return NotificationHelper.isNotificationListenerEnabled(app);
    }

    @Test
    public void listenerAccessFollowsTheSystemsEnabledListeners() {
        String other = "com.example.a/com.example.a.Listener";
        // Two entries joined by ':' with the app's service second, so the check must look past the
        // first entry.
        assertTrue(enabledWith(other + ":" + new ComponentName(app, ChatService.class).flattenToString()));
        assertFalse(enabledWith(other));
        // An empty list counts as not enabled.
        assertFalse(enabledWith(""));
    }

    @Test
    public void restartLeavesTheServiceEnabled() {
        PackageManager pm = app.getPackageManager();
        ComponentName service = new ComponentName(app, ChatService.class);
        // Starts from a disabled component so the assertion passes only if the restart enables it.
        pm.setComponentEnabledSetting(service, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
        NotificationHelper.restartChatService(app);
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, pm.getComponentEnabledSetting(service));
    }
}
