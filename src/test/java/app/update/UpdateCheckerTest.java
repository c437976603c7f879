/*
 * Drives UpdateChecker.checkUpdate on a created splash screen, feeding it update info stored as
 * JSON in the preferences. An equal version shows no prompt, a higher one shows an AlertDialog,
 * and pressing its negative button makes the next five checks show nothing before the sixth
 * prompts again. Unparsable JSON is caught without a dialog. ScreenTestSupport.fresh() resets
 * shared state before and after each test.
 */
package app.update;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.*;
import android.os.Looper;
import androidx.appcompat.app.AlertDialog;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowDialog;
import whatsapp.scan.whatscan.ui.activity.SplashActivity;
import whatsapp.scan.whatscan.ScreenTestSupport;
import whatsapp.scan.whatscan.util.PrefsHelper;

/** The update prompt that the splash asks UpdateChecker for, from the stored update info. */
@RunWith(RobolectricTestRunner.class)
public class UpdateCheckerTest {

    private SplashActivity splash;
    private int installed;

    @Before
    public void setUp() throws Exception {
        // Runs tearDown first, so each test also starts from reset state.
        tearDown();
        splash = Robolectric.buildActivity(SplashActivity.class, new Intent()).create().get();
        // The installed versionCode is the base that offered versions are compared against.
        installed = splash.getPackageManager().getPackageInfo(splash.getPackageName(), 0).versionCode;
    }

    @After
    public void tearDown() throws Exception {
        ScreenTestSupport.fresh();
    }

    /** The update info the update service stores; its hidden keys coincide, so one value is type and version. */
    private void check(int offered) {
        PrefsHelper.getPrefs(splash).edit().putString("updateinfoCode", "{\"\":" + offered + "}").commit();
        UpdateChecker.UpdateInfo info = new UpdateChecker.UpdateInfo();
        info.serverUrl = "";
        UpdateChecker.checkUpdate(splash, info);
    }

    @Test
    public void anUnreadableUpdateAnswerIsCaught() {
        // The newest dialog before the call; the same one afterwards means nothing new was shown.
        Dialog before = ShadowDialog.getLatestDialog();
        PrefsHelper.getPrefs(splash).edit().putString("updateinfoCode", "not json").commit();
        UpdateChecker.UpdateInfo info = new UpdateChecker.UpdateInfo();
        info.serverUrl = "";
        UpdateChecker.checkUpdate(splash, info);
        assertSame(before, ShadowDialog.getLatestDialog());
    }

    @Test
    public void aNewerVersionIsOfferedAndLaterPostponesItForFiveChecks() {
        Dialog before = ShadowDialog.getLatestDialog();
        check(installed);
        // Offering the installed version itself shows no prompt.
        assertSame(before, ShadowDialog.getLatestDialog());

        // Three versions ahead, so the prompt appears.
        check(installed + 3);
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt instanceof AlertDialog && prompt.isShowing());
        ((AlertDialog) prompt).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Each of the five checks after the negative button leaves the same newest dialog: none is
        // shown.
        for (int i = 0; i < 5; i++) {
            check(installed + 3);
            assertSame(prompt, ShadowDialog.getLatestDialog());
        }
        // The sixth check prompts again with a new dialog.
        check(installed + 3);
        assertNotSame(prompt, ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
