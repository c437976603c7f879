/*
 * Tests the reminder scheduling and the workers that post reminders. Before and after each test,
 * the app's singletons and WorkManagerImpl's static instances are dropped, so every test builds
 * its WorkManager again. reminders reads the unique work named "0". The workers are run directly
 * with hand-made WorkerParameters, and their notifications are read from the shadow notification
 * manager. Each notification's tap intent must open NotificationLoadingActivity with a type extra.
 */
package whatsapp.scan.whatscan.notication;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.content.pm.ApplicationInfo;
import androidx.work.*;
import androidx.work.impl.WorkManagerImpl;
import java.util.*;
import java.util.concurrent.TimeUnit;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import whatsapp.scan.whatscan.ui.activity.NotificationLoadingActivity;
import whatsapp.scan.whatscan.ScreenTestSupport;

/** The scheduled reminders: WorkManagerUtil enqueues them, its workers post the notifications. */
@RunWith(RobolectricTestRunner.class)
public class WorkManagerUtilTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

    /**
     * Runs both before and after each test, so a WorkManager bound to this test's context cannot
     * reach the next test.
     */
    @Before
    @After
    public void fresh() throws Exception {
        ScreenTestSupport.fresh();
        ScreenTestSupport.clear(WorkManagerImpl.class, "sDelegatedInstance");
        ScreenTestSupport.clear(WorkManagerImpl.class, "sDefaultInstance");
    }

    /**
     * Random id, empty input data, no tags, and attempt and generation both 0. Background work
     * runs inline through Runnable::run; the task executor and the updaters are null because
     * doWork is called directly.
     */
    static WorkerParameters params() {
        return new WorkerParameters(UUID.randomUUID(), Data.EMPTY, Collections.emptyList(),
                new WorkerParameters.RuntimeExtras(), 0, 0, Runnable::run, null,
                WorkerFactory.getDefaultWorkerFactory(), null, null);
    }

    static List<WorkInfo> reminders() throws Exception {
        // The future is awaited for up to 30 s; the lookup runs on WorkManager's own executor.
        return WorkManagerUtil.getWorkManager().getWorkInfosForUniqueWork("0").get(30, TimeUnit.SECONDS);
    }

    private List<Notification> posted() {
        return shadowOf(manager).getAllNotifications();
    }

    private String tapType(Notification notification) {
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(NotificationLoadingActivity.class.getName(), tap.getComponent().getClassName());
        return tap.getStringExtra(NotificationLoadingActivity.EXTRA_NOTIFICATION_TYPE);
    }

    @Test
    public void aScheduledReminderPostsANotificationThatOpensTheRouter() throws Exception {
        WorkManagerUtil.scheduleNotifications();
        List<WorkInfo> infos = reminders();
        assertEquals(1, infos.size());
        assertEquals(WorkInfo.State.ENQUEUED, infos.get(0).getState());
        assertTrue(infos.get(0).getTags().contains(WorkManagerUtil.RegularWorker.class.getName()));

        // doWork is called directly, skipping the scheduler, so a notification is posted at once.
        new WorkManagerUtil.RegularWorker(app, params()).doWork();
        assertEquals(1, posted().size());
        assertEquals(NotificationUtil.NotificationType.RegularNotification.name(), tapType(posted().get(0)));

        // none while the user has them off
        manager.cancelAll();
        // With notifications switched off, the worker posts nothing.
        shadowOf(manager).setNotificationsEnabled(false);
        new WorkManagerUtil.RegularWorker(app, params()).doWork();
        assertTrue(posted().isEmpty());
    }

    @Test
    public void minuteModeRemindsOnTheWholeMinute() throws Exception {
        ApplicationInfo info = app.getApplicationInfo();
        int flags = info.flags;
        // Marks the app debuggable to switch on minute mode; the old flags are restored in finally
        // because this ApplicationInfo is shared with later tests.
        info.flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        try {
            long before = System.currentTimeMillis();
            WorkManagerUtil.scheduleNotifications();
            long after = System.currentTimeMillis();
            String id = reminders().get(0).getId().toString();
            // Room refuses database access on the main thread, so initialDelay is read on another
            // thread.
            long delay = java.util.concurrent.CompletableFuture.supplyAsync(() -> ((WorkManagerImpl) WorkManagerUtil
                    .getWorkManager()).getWorkDatabase().workSpecDao().getWorkSpec(id).initialDelay).get();
            assertTrue(delay > 0 && delay <= TimeUnit.HOURS.toMillis(1));
            // at the configured minute's start, not at the current second of it
            assertTrue((after + delay) / 60000 * 60000 >= before + delay);
        } finally {
            info.flags = flags;
        }
    }

    @Test
    public void theActionReminderComesAtMostOncePerInterval() {
        new WorkManagerUtil.ActionWorker(app, params()).doWork();
        assertEquals(1, posted().size());
        assertEquals(NotificationUtil.NotificationType.ActionNotification.name(), tapType(posted().get(0)));

        // Clears the shadow list, so the check below sees only what the second run posts.
        manager.cancelAll();
        new WorkManagerUtil.ActionWorker(app, params()).doWork();
        assertTrue(posted().isEmpty());
    }
}
