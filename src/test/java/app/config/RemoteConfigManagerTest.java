package app.config;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import androidx.preference.PreferenceManager;
import network.ConnectivityChecker;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import whatsapp.scan.whatscan.ScreenTestSupport;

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
}
