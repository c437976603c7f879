/*
 * Drives the debug settings screen. One helper finds the settings fragment after the looper
 * commits it; another clicks a preference by its index and returns the latest dialog. The tests
 * pin down the six items by position: 0 posts a chosen notification, 1 opens a three-option
 * loading-animation chooser whose choice persists, 3 shows AdLoadingDialog, 4 starts the loading
 * activity, and 5 shows the rating prompt. The loading test advances fake time in multiples of 40
 * ms; its expectations assume about one progress point per 40 ms.
 */
package whatsapp.scan.whatscan.debug;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import android.Manifest;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import androidx.appcompat.app.AlertDialog;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import app.dialog.AdLoadingDialog;
import app.login.DebugSettingsFragment;
import app.ui.binding.MultiIconBinding;
import whatsapp.web.whatscan.whatsweb.qrscan.R;

@RunWith(RobolectricTestRunner.class)
public class DebugActivityTest {

    private static DebugSettingsFragment settings(DebugActivity screen) {
        // The fragment transaction is committed asynchronously; without idling first,
        // findFragmentById would return null.
        shadowOf(Looper.getMainLooper()).idle();
        return (DebugSettingsFragment) screen.getSupportFragmentManager().findFragmentById(R.id.fl_setting);
    }

    /**
     * The index follows the preference screen's order, so reordering the items changes which
     * dialog each test gets.
     */
    private static AlertDialog tap(DebugSettingsFragment settings, int index) {
        settings.getPreferenceScreen().getPreference(index).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void loadingScreenOpensFromSettingsAndItsProgressRunsAndWraps() {
        DebugActivity screen = Robolectric.setupActivity(DebugActivity.class);
        DebugSettingsFragment settings = settings(screen);
        // Six items; every index used in these tests depends on this count and order.
        assertEquals(6, settings.getPreferenceScreen().getPreferenceCount());
        // the last item shows the rating prompt
        settings.getPreferenceScreen().getPreference(5).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        settings.getPreferenceScreen().getPreference(4).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(DebugWhatsWebLoadingActivity.class.getName(), next.getComponent().getClassName());

        DebugWhatsWebLoadingActivity loading = Robolectric.buildActivity(DebugWhatsWebLoadingActivity.class, next).setup().get();
        MultiIconBinding binding = (MultiIconBinding) loading.binding;
        // 50 × 40 ms = 2000 ms, which should bring progress to about 50; the 45–55 range allows a
        // tick of drift.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(40 * 50));
        int progress = binding.listContent.loginProgress.progressBar.getProgress();
        assertTrue("progress " + progress, progress >= 45 && progress <= 55);
        // Another 60 ticks would take progress to about 110. The test expects it to have wrapped
        // below 20 instead, at about 10.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(40 * 60));
        assertTrue("wrapped " + loading.progress, loading.progress < 20);

        // Tapping the frame closes the loading screen.
        binding.frame.performClick();
        assertTrue(loading.isFinishing());
    }

    @Test
    public void loadingAnimationChoiceIsStoredWhereTheLanguageScreenReadsIt() {
        DebugActivity screen = Robolectric.setupActivity(DebugActivity.class);
        DebugSettingsFragment settings = settings(screen);
        AlertDialog choice = tap(settings, 1);
        ListView items = choice.getListView();
        assertEquals(3, items.getCount());
        // Position 2 is the third option; choosing it should also dismiss the dialog.
        items.performItemClick(null, 2, 2);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(choice.isShowing());

        // Reopening the chooser shows the stored choice as checked, which proves it was persisted.
        assertEquals(2, tap(settings, 1).getListView().getCheckedItemPosition());

        settings.getPreferenceScreen().getPreference(3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog() instanceof AdLoadingDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void notificationChoicePostsTheChosenNotification() {
        // Granted before the screen is built, because posting notifications needs this runtime
        // permission on newer Android versions.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        DebugActivity screen = Robolectric.setupActivity(DebugActivity.class);
        AlertDialog choice = tap(settings(screen), 0);
        // Six notification kinds; the third is expected to be the deleted-message notification,
        // judged by its title.
        assertEquals(6, choice.getListView().getCount());
        choice.getListView().performItemClick(null, 2, 2);
        shadowOf(Looper.getMainLooper()).idle();

        NotificationManager manager = (NotificationManager) screen.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
        assertEquals(screen.getString(R.string.notification_deleted_title),
                shadowOf(shadowOf(manager).getAllNotifications().get(0)).getContentTitle().toString());
    }
}
