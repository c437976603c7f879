package whatsapp.scan.whatscan.notication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import androidx.preference.PreferenceManager;
import androidx.work.Data;
import androidx.work.WorkInfo;
import androidx.work.WorkerFactory;
import androidx.work.WorkerParameters;
import androidx.work.impl.WorkManagerImpl;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.config2.DelegatingFlagSource;
import whatsapp.scan.whatscan.ui.activity.NotificationLoadingActivity;
import whatsapp.scan.whatscan.util.SharedPrefs;

/** J22: the scheduled reminders: WorkManagerUtil enqueues them, its workers post the notifications. */
@RunWith(RobolectricTestRunner.class)
public class WorkManagerUtilTest {

    private Application app;

    static void clear(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, null);
    }

    @Before
    @After
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        SharedPrefs.preferences = null;
        clear(DelegatingFlagSource.class, "instance");
        clear(WorkManagerImpl.class, "sDelegatedInstance");
        clear(WorkManagerImpl.class, "sDefaultInstance");
    }

    static WorkerParameters params() {
        return new WorkerParameters(UUID.randomUUID(), Data.EMPTY, Collections.emptyList(),
                new WorkerParameters.RuntimeExtras(), 0, 0, Runnable::run, null,
                WorkerFactory.getDefaultWorkerFactory(), null, null);
    }

    static List<WorkInfo> reminders() throws Exception {
        return WorkManagerUtil.getWorkManager().getWorkInfosForUniqueWork("0").get(30, TimeUnit.SECONDS);
    }

    private List<Notification> posted() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    @Test
    public void aScheduledReminderPostsANotificationThatOpensTheRouter() throws Exception {
        WorkManagerUtil.scheduleNotifications();
        List<WorkInfo> infos = reminders();
        assertEquals(1, infos.size());
        assertEquals(WorkInfo.State.ENQUEUED, infos.get(0).getState());
        assertTrue(infos.get(0).getTags().contains(WorkManagerUtil.RegularWorker.class.getName()));

        new WorkManagerUtil.RegularWorker(app, params()).doWork();
        assertEquals(1, posted().size());
        Intent tap = shadowOf(posted().get(0).contentIntent).getSavedIntent();
        assertEquals(NotificationLoadingActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals(NotificationUtil.NotificationType.RegularNotification.name(),
                tap.getStringExtra(NotificationLoadingActivity.EXTRA_NOTIFICATION_TYPE));
    }

    @Test
    public void remindersTurnedOffRemotelyAreNotScheduled() throws Exception {
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("", false).commit();
        WorkManagerUtil.scheduleNotifications();
        assertTrue(reminders().isEmpty());
    }

    @Test
    public void noNotificationWhileTheUserHasThemOff() {
        shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        NotificationUtil.postNotification(app, NotificationUtil.NotificationType.DeleteMessageNotification);
        assertTrue(posted().isEmpty());
    }

    @Test
    public void theActionReminderComesAtMostOncePerInterval() {
        new WorkManagerUtil.ActionWorker(app, params()).doWork();
        assertEquals(1, posted().size());
        assertEquals(NotificationUtil.NotificationType.ActionNotification.name(),
                shadowOf(posted().get(0).contentIntent).getSavedIntent()
                        .getStringExtra(NotificationLoadingActivity.EXTRA_NOTIFICATION_TYPE));

        ((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
        new WorkManagerUtil.ActionWorker(app, params()).doWork();
        assertTrue(posted().isEmpty());
    }
}
