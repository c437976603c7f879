/*
 * Robolectric tests follow a tapped notification from NotificationLoadingActivity to its target
 * screen. When no matching screen is running, the tap goes through home, which passes the type on.
 * When one is running, the tap goes straight there and finishes the others. The type travels as
 * its enum name, first in an intent extra and then in static pendingNotificationType fields on the
 * target classes. fresh clears those fields and the activity stack before and after each test,
 * because they outlive any single test.
 */
package whatsapp.scan.whatscan.ui.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import whatsapp.scan.whatscan.ScreenTestSupport;
import whatsapp.scan.whatscan.notication.NotificationUtil.NotificationType;
import whatsapp.scan.whatscan.ui.activity.whatsdelete.WhatsDeleteActivity;
import whatsapp.scan.whatscan.ui.activity.whatsweb.WhatsWebActivity;
import whatsapp.scan.whatscan.util.ActivityStack;

/** A tapped notification opens NotificationLoadingActivity, which routes it by type. */
@RunWith(RobolectricTestRunner.class)
public class NotificationLoadingActivityTest {

    @Before
    @After
    public void fresh() throws Exception {
        ScreenTestSupport.fresh();
        ActivityStack.SingletonHolder.instance.activities.clear();
        MainActivity.pendingNotificationType = null;
        WhatsDeleteActivity.pendingNotificationType = null;
        WhatsWebActivity.pendingNotificationType = null;
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        // Builds the screen through ScreenTestSupport.behindCheck, which goes on after initViews
        // throws, and returns the activity.
        return ScreenTestSupport.behindCheck(type, intent).get();
    }

    static NotificationLoadingActivity tap(NotificationType type) {
        // The type is sent by its enum name, the form the router reads from the extra.
        return start(NotificationLoadingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NotificationLoadingActivity.class)
                        .putExtra(NotificationLoadingActivity.EXTRA_NOTIFICATION_TYPE, type.name()));
    }

    static String next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void aDeletedMessageNotificationLeadsThroughHomeToDeletedMessages() {
        NotificationLoadingActivity router = tap(NotificationType.DeleteMessageNotification);
        // With no deleted-messages screen running, the router starts home and finishes itself.
        assertEquals(MainActivity.class.getName(), next(router));
        assertTrue(router.isFinishing());

        MainActivity main = start(MainActivity.class, new Intent());
        // handleLaunchIntent returns true after using the pending type. It forwards to the
        // deleted-messages screen, moves the type into that screen's field and clears home's
        // field.
        assertTrue(main.handleLaunchIntent(new Intent()));
        assertEquals(WhatsDeleteActivity.class.getName(), next(main));
        assertEquals(NotificationType.DeleteMessageNotification.name(), WhatsDeleteActivity.pendingNotificationType);
        assertNull(MainActivity.pendingNotificationType);
    }

    @Test
    public void aTapGoesStraightToTheRunningScreenOfItsKindAndClosesTheOthers() {
        // Both screens are built first, so they are on the activity stack the router searches.
        Activity other = start(DirectChatActivity.class, new Intent());
        start(WhatsDeleteActivity.class, new Intent());
        assertEquals(WhatsDeleteActivity.class.getName(), next(tap(NotificationType.DeleteMessageNotification)));
        assertEquals(NotificationType.DeleteMessageNotification.name(), WhatsDeleteActivity.pendingNotificationType);
        // Screens of other kinds on the stack are finished.
        assertTrue(other.isFinishing());
    }

    @Test
    public void anActionNotificationGoesHome() {
        assertEquals(MainActivity.class.getName(), next(tap(NotificationType.ActionNotification)));
        assertEquals(NotificationType.ActionNotification.name(), MainActivity.pendingNotificationType);
    }
}
