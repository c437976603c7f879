package app.notify;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.FileObserver;
import android.os.Looper;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.rx.schedulers.RxSchedulers;
import io.reactivex.schedulers.Schedulers;
import whatsapp.scan.whatscan.service.ChatService;
import whatsapp.scan.whatscan.ui.activity.whatsdelete.WhatsDeleteActivityTest;
import whatsapp.scan.whatscan.util.SharedPrefs;

/** J14: WhatsApp's media folders are watched; what is moved into them is kept for when it gets deleted. */
@RunWith(RobolectricTestRunner.class)
public class DownloadFolderObserverTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private ChatService service;

    @Before
    public void setUp() {
        RxSchedulers.ioScheduler = Schedulers.trampoline();
        SharedPrefs.getInstance().putBoolean2(app, "", true);
        NotificationHelper.enabledCache = -1;
    }

    @After
    public void tearDown() {
        if (service != null) {
            service.stopWatching();
        }
        RxSchedulers.ioScheduler = null;
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void connectedServiceWatchesTheMediaFoldersAndNewOnes() {
        WhatsDeleteActivityTest.grantMediaFolder(app);
        File media = ChatService.storageRoot();
        File images = new File(media, "WhatsApp Images");
        assertTrue(images.mkdirs() || images.isDirectory());

        service = Robolectric.buildService(ChatService.class).create().get();
        service.onListenerConnected();
        idle();

        assertTrue(service.fileObservers.containsKey(media.getAbsolutePath()));
        assertTrue(service.fileObservers.containsKey(images.getAbsolutePath()));

        for (FileObserver observer : service.fileObservers.values()) {
            observer.stopWatching(); // the test delivers the folder's events itself
        }
        File sent = new File(media, "Sent");
        assertTrue(sent.mkdirs() || sent.isDirectory());
        service.fileObservers.get(media.getAbsolutePath()).onEvent(FileObserver.CREATE, "Sent");
        assertTrue(service.fileObservers.containsKey(sent.getAbsolutePath()));

        service.onListenerDisconnected();
        assertTrue(service.fileObservers.isEmpty());
        service.watchDirectory(images);
        assertTrue("nothing is watched while disconnected", service.fileObservers.isEmpty());
    }

    @Test
    public void withoutFolderAccessNothingIsWatched() {
        service = Robolectric.buildService(ChatService.class).create().get();
        service.onListenerConnected();
        idle();
        assertTrue(service.fileObservers.isEmpty());
    }

    @Test
    public void fileMovedInIsKeptOnlyWhileCaptureIsOnAndTheObserverActive() throws Exception {
        File folder = new File(app.getCacheDir(), "WhatsApp Voice Notes");
        assertTrue(folder.mkdirs() || folder.isDirectory());
        byte[] voice = {1, 2, 3, 4};
        for (String name : new String[]{"a.opus", "b.opus", "c.opus"}) {
            Files.write(new File(folder, name).toPath(), voice);
        }
        File staging = new File(DownloadFolderObserver.getStagingDir(app));
        // The join between folder and file name is a hidden string (""): the folder is given with its separator.
        DownloadFolderObserver observer = new DownloadFolderObserver(folder.getAbsolutePath() + File.separator);

        observer.onEvent(FileObserver.MOVED_TO, "a.opus");
        idle();
        assertArrayEquals(voice, Files.readAllBytes(new File(staging, "a.opus").toPath()));

        SharedPrefs.getInstance().putBoolean2(app, "", false);
        NotificationHelper.enabledCache = -1;
        observer.onEvent(FileObserver.MOVED_TO, "b.opus");
        idle();
        assertFalse(new File(staging, "b.opus").exists());

        NotificationHelper.enabledCache = -1;
        SharedPrefs.getInstance().putBoolean2(app, "", true);
        List<String> created = new ArrayList<>();
        observer.active = false;
        observer.listener = created::add;
        observer.onEvent(FileObserver.CREATE, "new");
        observer.onEvent(FileObserver.MOVED_TO, "c.opus");
        idle();
        assertEquals(1, created.size());
        assertTrue(created.get(0).endsWith("new"));
        assertFalse(new File(staging, "c.opus").exists());
    }
}
