/*
 * Covers folder watching in ChatService and the DownloadFolderObserver that copies a moved-in file
 * into the staging directory. The service watches the media root and its subfolders once the
 * listener is connected and folder access is granted, clears all observers on disconnect, and adds
 * a watch when a folder is created later. The observer copies a file on MOVED_TO only while the
 * capture flag is on and it is active, and it still reports CREATE events to its listener while
 * inactive. IO work runs on a trampoline scheduler so it finishes inside the event call.
 */
package app.notify;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.FileObserver;
import android.os.Looper;
import java.io.File;
import java.nio.file.Files;
import java.util.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

import app.rx.schedulers.RxSchedulers;
import io.reactivex.schedulers.Schedulers;
import whatsapp.scan.whatscan.service.ChatService;
import whatsapp.scan.whatscan.ui.activity.whatsdelete.WhatsDeleteActivityTest;
import whatsapp.scan.whatscan.util.SharedPrefs;

/** WhatsApp's media folders are watched; a file moved into them is kept for when it gets deleted. */
@RunWith(RobolectricTestRunner.class)
public class DownloadFolderObserverTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private ChatService service;

    @Before
    public void setUp() {
        // Trampoline runs IO work on the calling thread, so copies are done before the assertions;
        // tearDown sets it back to null.
        RxSchedulers.ioScheduler = Schedulers.trampoline();
        // Capture starts on; the last test turns it off for a single event.
        capture(true);
        service = Robolectric.buildService(ChatService.class).create().get();
    }

    @After
    public void tearDown() {
        // Stops the service's observers so no watching outlives the test.
        service.stopWatching();
        RxSchedulers.ioScheduler = null;
    }

    /**
     * Writes the flag and resets NotificationHelper.enabledCache to -1 with it; every flag change
     * in these tests goes through here.
     */
    private void capture(boolean on) {
        SharedPrefs.getInstance().putBoolean2(app, "", on);
        NotificationHelper.enabledCache = -1;
    }

    /**
     * Creates the folder and its parents if absent; the mkdirs result is ignored because an
     * existing folder is fine too.
     */
    private static File dir(File parent, String name) {
        File dir = new File(parent, name);
        dir.mkdirs();
        return dir;
    }

    @Test
    public void connectedServiceWatchesTheMediaFoldersAndNewOnes() {
        // Grants folder access first; withoutFolderAccessNothingIsWatched shows that without it no
        // observer is made.
        WhatsDeleteActivityTest.grantMediaFolder(app);
        File media = ChatService.storageRoot();
        File images = dir(media, "WhatsApp Images");
        service.onListenerConnected();
        // Runs connection work posted to the main looper before the map is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(service.fileObservers.containsKey(media.getAbsolutePath()));
        assertTrue(service.fileObservers.containsKey(images.getAbsolutePath()));

        for (FileObserver observer : service.fileObservers.values()) {
            observer.stopWatching(); // the test delivers the folder's events itself
        }
        File sent = dir(media, "Sent");
        // Delivers a CREATE for the new subfolder to the root's observer; the service answers by
        // adding an observer for that path.
        service.fileObservers.get(media.getAbsolutePath()).onEvent(FileObserver.CREATE, "Sent");
        assertTrue(service.fileObservers.containsKey(sent.getAbsolutePath()));

        service.onListenerDisconnected();
        assertTrue(service.fileObservers.isEmpty());
        // A direct watchDirectory call after disconnect must still leave the map empty.
        service.watchDirectory(images);
        assertTrue("nothing is watched while disconnected", service.fileObservers.isEmpty());
    }

    @Test
    public void withoutFolderAccessNothingIsWatched() {
        service.onListenerConnected();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(service.fileObservers.isEmpty());
    }

    @Test
    public void fileMovedInIsKeptOnlyWhileCaptureIsOnAndTheObserverActive() throws Exception {
        File folder = dir(app.getCacheDir(), "WhatsApp Voice Notes");
        byte[] voice = {1, 2, 3, 4};
        for (String name : new String[]{"a.opus", "b.opus", "c.opus"}) {
            Files.write(new File(folder, name).toPath(), voice);
        }
        // Copies land in the staging directory, checked below by file name.
        File staging = new File(DownloadFolderObserver.getStagingDir(app));
        // folder and file name are joined with a hidden string (""): the folder is given with its separator
        DownloadFolderObserver observer = new DownloadFolderObserver(folder.getAbsolutePath() + File.separator);
        observer.onEvent(FileObserver.MOVED_TO, "a.opus");
        shadowOf(Looper.getMainLooper()).idle();
        assertArrayEquals(voice, Files.readAllBytes(new File(staging, "a.opus").toPath()));

        // b.opus arrives while capture is off, so nothing is copied; capture goes back on so the
        // c.opus case depends only on the inactive flag.
        capture(false);
        observer.onEvent(FileObserver.MOVED_TO, "b.opus");
        capture(true);
        List<String> created = new ArrayList<>();
        // Inactive from here: MOVED_TO copies nothing, but CREATE still reaches the listener.
        observer.active = false;
        observer.listener = created::add;
        observer.onEvent(FileObserver.CREATE, "new");
        observer.onEvent(FileObserver.MOVED_TO, "c.opus");
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(new File(staging, "b.opus").exists());
        assertFalse(new File(staging, "c.opus").exists());
        assertEquals(1, created.size());
        // The reported value ends with the created name.
        assertTrue(created.get(0).endsWith("new"));
    }
}
