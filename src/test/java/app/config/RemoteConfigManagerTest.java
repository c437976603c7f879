/*
 * Checks that ensureConfig starts a download when no config is present, that a failed download
 * clears the updating flag and leaves configVersion at 0, and that an unforced refresh skips a
 * config that is already current. fresh() runs both before and after each test to reset the
 * manager's statics and the storage directory property. The second test builds a zip with a folder
 * entry and checks that FileUtils.unzipFile recreates the nested file.
 */
package app.config;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import androidx.preference.PreferenceManager;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import network.ConnectivityChecker;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import whatsapp.scan.whatscan.ScreenTestSupport;
import whatsapp.scan.whatscan.util.FileUtils;

/** The remote configuration that home makes sure of on resume (ensureConfig) and WhatsWeb reads. */
@RunWith(RobolectricTestRunner.class)
public class RemoteConfigManagerTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    @After
    public void fresh() throws Exception {
        ScreenTestSupport.fresh();
        RemoteConfigManager.instance = null;
        RemoteConfigManager.updating = false;
        System.clearProperty("firebase.storage.dir");
    }

    /** Waits for the storage download's own thread, then runs its listeners on the main thread. */
    private static void finishDownloads() throws InterruptedException {
        // The download runs on its own thread named FileDownloadTask, so each such thread is
        // joined for up to 30 s before the looper runs the completion listeners. Without the join,
        // the assertions could run mid-download.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if ("FileDownloadTask".equals(thread.getName())) {
                thread.join(30_000);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aMissingConfigIsDownloadedAndAFailedDownloadKeepsTheBundledOne() throws Exception {
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("", "120").commit();
        RemoteConfigManager.getInstance().ensureConfig(app);
        assertTrue(RemoteConfigManager.updating);
        finishDownloads();
        assertFalse(RemoteConfigManager.updating);
        assertEquals(0, ConnectivityChecker.getInstance(app).configVersion);

        // up to date: no download unless forced
        ConnectivityChecker.getInstance(app).configVersion = 120;
        RemoteConfigManager.getInstance().refresh(app, false);
        assertFalse(RemoteConfigManager.updating);
    }

    @Test
    public void aBundleWithFoldersUnpacksWhole() throws Exception {
        File dir = Files.createTempDirectory("config").toFile();
        File zip = new File(dir, "config.zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            // A directory entry with a trailing slash comes before the file inside it, so the
            // unzip has to make the folder and then write the file into it.
            out.putNextEntry(new ZipEntry("scripts/"));
            out.putNextEntry(new ZipEntry("scripts/app_mode.js"));
            out.write("fit()".getBytes());
        }
        assertTrue(FileUtils.unzipFile(zip.getPath(), dir.getPath()));
        assertEquals("fit()", new String(Files.readAllBytes(new File(dir, "scripts/app_mode.js").toPath())));
    }
}
