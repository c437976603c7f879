package app.notify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ComponentName;
import android.content.pm.PackageManager;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import whatsapp.scan.whatscan.service.ChatService;

@RunWith(RobolectricTestRunner.class)
public class NotificationHelperTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private void enabledListeners(String value) {
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners", value);
    }

    @Test
    public void listenerAccessFollowsTheSystemsEnabledListeners() {
        String ours = new ComponentName(app, ChatService.class).flattenToString();
        enabledListeners("com.example.a/com.example.a.Listener:" + ours);
        assertTrue(NotificationHelper.isNotificationListenerEnabled(app));

        enabledListeners("com.example.a/com.example.a.Listener");
        assertFalse(NotificationHelper.isNotificationListenerEnabled(app));

        enabledListeners("");
        assertFalse(NotificationHelper.isNotificationListenerEnabled(app));
    }

    @Test
    public void restartLeavesTheServiceEnabled() {
        PackageManager pm = app.getPackageManager();
        ComponentName service = new ComponentName(app, ChatService.class);
        pm.setComponentEnabledSetting(service, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);

        NotificationHelper.restartChatService(app);

        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, pm.getComponentEnabledSetting(service));
    }
}
