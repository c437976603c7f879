package app.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.preference.PreferenceManager;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import network.ConnectivityChecker;
import storage.StoragePaths;
import whatsapp.scan.whatscan.util.SharedPrefs;
import whatsapp.web.whatscan.whatsweb.qrscan.R;

/** J23: the remote configuration that the home screen makes sure of on resume (ensureConfig) and WhatsWeb reads. */
@RunWith(RobolectricTestRunner.class)
public class RemoteConfigManagerTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        SharedPrefs.preferences = null;
        Field field = ConnectivityChecker.class.getDeclaredField("instance");
        field.setAccessible(true);
        field.set(null, null);
        RemoteConfigManager.instance = null;
        RemoteConfigManager.updating = false;
        System.clearProperty("firebase.storage.dir");
    }

    @After
    public void tearDown() throws Exception {
        RemoteConfigManager.updating = false;
        SharedPrefs.preferences = null;
        Field field = ConnectivityChecker.class.getDeclaredField("instance");
        field.setAccessible(true);
        field.set(null, null);
    }

    /** Waits for the storage download's own thread, then runs its listeners on the main thread. */
    private static void finishDownloads() throws InterruptedException {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if ("FileDownloadTask".equals(thread.getName())) {
                thread.join(30_000);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void latestVersion(int version) {
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("", String.valueOf(version)).commit();
    }

    @Test
    public void aMissingConfigIsDownloadedAndAFailedDownloadKeepsTheBundledOne() throws Exception {
        latestVersion(120);
        RemoteConfigManager.getInstance().ensureConfig(app);
        assertTrue(RemoteConfigManager.updating);
        finishDownloads();
        assertFalse(RemoteConfigManager.updating);
        assertEquals(0, ConnectivityChecker.getInstance(app).configVersion);

        // a later try may run again
        RemoteConfigManager.getInstance().refresh(app, true);
        assertTrue(RemoteConfigManager.updating);
        finishDownloads();
        assertFalse(RemoteConfigManager.updating);
    }

    @Test
    public void noDownloadWhenUpToDateOrTheConfigIsThere() throws Exception {
        latestVersion(120);
        ConnectivityChecker.getInstance(app).configVersion = 120;
        RemoteConfigManager.getInstance().refresh(app, false);
        assertFalse(RemoteConfigManager.updating);

        File active = new File(StoragePaths.getPath(app, RemoteConfigManager.ACTIVE_DIR_NAME),
                app.getString(R.string.google_json_name));
        try (FileOutputStream out = new FileOutputStream(active)) {
            out.write("{}".getBytes(StandardCharsets.UTF_8));
        }
        ConnectivityChecker.getInstance(app).configVersion = 0;
        RemoteConfigManager.getInstance().ensureConfig(app);
        assertFalse(RemoteConfigManager.updating);
    }

    @Test
    public void aDownloadedConfigIsReadFromVersion101OnElseTheBundledOne() throws Exception {
        File active = new File(StoragePaths.getPath(app, RemoteConfigManager.ACTIVE_DIR_NAME), "web.js");
        try (FileOutputStream out = new FileOutputStream(active)) {
            out.write("downloaded".getBytes(StandardCharsets.UTF_8));
        }
        RemoteConfigManager manager = RemoteConfigManager.getInstance();
        ConnectivityChecker.getInstance(app).configVersion = 101;
        assertEquals("downloaded", manager.readConfig(app, "web.js"));

        ConnectivityChecker.getInstance(app).configVersion = 100;
        assertEquals("", manager.readConfig(app, "web.js"));
        ConnectivityChecker.getInstance(app).configVersion = 101;
        assertEquals("", manager.readConfig(app, "other.js"));
    }
}
