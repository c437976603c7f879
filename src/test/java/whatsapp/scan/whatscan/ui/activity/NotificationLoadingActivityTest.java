package whatsapp.scan.whatscan.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import whatsapp.scan.whatscan.notication.NotificationUtil.NotificationType;
import whatsapp.scan.whatscan.ui.activity.whatsdelete.WhatsDeleteActivity;
import whatsapp.scan.whatscan.ui.activity.whatsweb.WhatsWebActivity;
import whatsapp.scan.whatscan.util.ActivityStack;
import whatsapp.scan.whatscan.util.SharedPrefs;

/** J22: a tapped notification opens NotificationLoadingActivity, which routes it by type. */
@RunWith(RobolectricTestRunner.class)
public class NotificationLoadingActivityTest {

    @Before
    @After
    public void setUp() {
        SharedPrefs.preferences = null;
        ActivityStack.SingletonHolder.instance.activities.clear();
        MainActivity.pendingNotificationType = null;
        WhatsDeleteActivity.pendingNotificationType = null;
        WhatsWebActivity.pendingNotificationType = null;
    }

    static Intent tap(NotificationType type) {
        return new Intent(RuntimeEnvironment.getApplication(), NotificationLoadingActivity.class)
                .putExtra(NotificationLoadingActivity.EXTRA_NOTIFICATION_TYPE, type.name());
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        try {
            controller.setup();
        } catch (Throwable expected) {
            // a screen's signature check
        }
        return controller.get();
    }

    @Test
    public void aDeletedMessageNotificationLeadsThroughHomeToDeletedMessages() {
        NotificationLoadingActivity router = start(NotificationLoadingActivity.class,
                tap(NotificationType.DeleteMessageNotification));
        Intent next = shadowOf(router).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(router.isFinishing());

        MainActivity main = start(MainActivity.class, next);
        assertTrue(main.handleLaunchIntent(next));
        assertEquals(WhatsDeleteActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals(NotificationType.DeleteMessageNotification.name(), WhatsDeleteActivity.pendingNotificationType);
        assertNull(MainActivity.pendingNotificationType);
    }

    @Test
    public void aTapGoesStraightToTheRunningScreenOfItsKindAndClosesTheOthers() {
        Activity other = start(DirectChatActivity.class, new Intent());
        start(WhatsDeleteActivity.class, new Intent());
        NotificationLoadingActivity router = start(NotificationLoadingActivity.class,
                tap(NotificationType.DeleteMessageNotification));
        assertEquals(WhatsDeleteActivity.class.getName(),
                shadowOf(router).getNextStartedActivity().getComponent().getClassName());
        assertEquals(NotificationType.DeleteMessageNotification.name(), WhatsDeleteActivity.pendingNotificationType);
        assertTrue(other.isFinishing());
    }

    @Test
    public void webAndActionNotificationsGoHome() {
        for (NotificationType type : new NotificationType[]{NotificationType.WebMessageNotification,
                NotificationType.RegularNotification, NotificationType.ActionNotification}) {
            NotificationLoadingActivity router = start(NotificationLoadingActivity.class, tap(type));
            assertEquals(MainActivity.class.getName(),
                    shadowOf(router).getNextStartedActivity().getComponent().getClassName());
            assertEquals(type.name(), MainActivity.pendingNotificationType);

            // home hands the web kinds on to WhatsApp Web when there is a WebView (none here: it stays)
            MainActivity main = start(MainActivity.class, new Intent());
            assertTrue(main.handleLaunchIntent(new Intent()));
            assertNull(shadowOf(main).getNextStartedActivity());
            assertNull(MainActivity.pendingNotificationType);
        }
    }
}
