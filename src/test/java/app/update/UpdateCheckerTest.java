package app.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.tool360.common.core.service.DownloadService;
import whatsapp.scan.whatscan.ui.activity.SplashActivity;
import whatsapp.scan.whatscan.util.PrefsHelper;
import whatsapp.scan.whatscan.util.SharedPrefs;

/** J23: the update prompt that the splash asks UpdateChecker for, from the stored update info. */
@RunWith(RobolectricTestRunner.class)
public class UpdateCheckerTest {

    private int installed;

    @After
    public void tearDown() {
        PrefsHelper.prefs = null;
        SharedPrefs.preferences = null;
    }

    @Before
    public void setUp() throws Exception {
        PrefsHelper.prefs = null;
        SharedPrefs.preferences = null;
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        installed = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionCode;
    }

    /** The update info the update service stores; its hidden keys coincide, so one value is type and version. */
    private void offer(int version) {
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        PrefsHelper.getPrefs(app).edit().putString("updateinfoCode", "{\"\":" + version + "}").commit();
    }

    private static SplashActivity splash() {
        return Robolectric.buildActivity(SplashActivity.class, new Intent()).create().get();
    }

    private static void check(SplashActivity activity) {
        UpdateChecker.UpdateInfo info = new UpdateChecker.UpdateInfo();
        info.serverUrl = "";
        UpdateChecker.checkUpdate(activity, info);
    }

    @Test
    public void theSplashPromptsForANewerVersionAndLaterPostponesIt() {
        offer(installed + 3);
        SplashActivity activity = splash();
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt instanceof AlertDialog);
        assertTrue(prompt.isShowing());

        ((AlertDialog) prompt).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, PrefsHelper.getPrefs(activity).getInt("update_later_count", 0));

        // the next five checks only count; the sixth prompts again
        for (int i = 0; i < 5; i++) {
            check(activity);
            assertSame(prompt, ShadowDialog.getLatestDialog());
        }
        assertEquals(6, PrefsHelper.getPrefs(activity).getInt("update_later_count", 0));
        check(activity);
        assertNotSame(prompt, ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void noPromptWithoutANewerVersion() {
        SplashActivity activity = splash();
        Dialog before = ShadowDialog.getLatestDialog();
        offer(installed);
        check(activity);
        assertSame(before, ShadowDialog.getLatestDialog());
    }

    @Test
    public void theUpdateInfoIsFetchedOnceEveryFewDays() {
        SplashActivity activity = splash();
        Intent service = shadowOf(activity.getApplication()).getNextStartedService();
        assertEquals(DownloadService.class.getName(), service.getComponent().getClassName());

        PrefsHelper.getPrefs(activity).edit().putLong("last_post_time", System.currentTimeMillis()).commit();
        check(activity);
        assertNull(shadowOf(activity.getApplication()).getNextStartedService());

        // a stored app version forces the fetch
        PrefsHelper.getPrefs(activity).edit().putInt("app_version_code", 5).commit();
        check(activity);
        assertEquals(DownloadService.class.getName(),
                shadowOf(activity.getApplication()).getNextStartedService().getComponent().getClassName());
        assertEquals(0, PrefsHelper.getPrefs(activity).getInt("app_version_code", -1));
    }
}
