package app.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;
import com.google.android.play.core.install.model.AppUpdateType;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import whatsapp.scan.whatscan.ui.activity.MainActivity;
import whatsapp.scan.whatscan.util.SharedPrefs;
import whatsapp.web.whatscan.whatsweb.qrscan.R;

/**
 * J23: the Play in-app update that the home screen asks for (its initViews registers these listeners on the
 * AppUpdateManager, behind its signature check): FakeAppUpdateManager stands for Play.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateSuccessListenerTest {

    private MainActivity main;
    private FakeAppUpdateManager play;

    @Before
    public void setUp() {
        SharedPrefs.preferences = null;
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, new Intent());
        try {
            controller.setup();
        } catch (Throwable expected) {
            // the signature check
        }
        main = controller.get();
        play = new FakeAppUpdateManager(main);
        play.registerListener(new InstallStateListener(main));
    }

    @org.junit.After
    public void tearDown() {
        SharedPrefs.preferences = null;
    }

    private void answer() {
        AppUpdateInfo info = play.getAppUpdateInfo().getResult();
        new UpdateSuccessListener(main, play).onSuccess(info);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private TextView snackbarText() {
        return main.findViewById(com.google.android.material.R.id.snackbar_text);
    }

    @Test
    public void anAvailableUpdateIsOfferedAndOnceDownloadedHomeOffersTheRestart() {
        play.setUpdateAvailable(1000, AppUpdateType.FLEXIBLE);
        answer();
        assertTrue(play.isConfirmationDialogVisible());
        assertNull(snackbarText());

        play.userAcceptsUpdate();
        play.downloadStarts();
        play.downloadCompletes();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNotNull(snackbarText());
        assertEquals(main.getString(R.string.update_available), snackbarText().getText().toString());
    }

    @Test
    public void noOfferWithoutAnUpdate() {
        play.setUpdateNotAvailable();
        answer();
        assertFalse(play.isConfirmationDialogVisible());
        assertNull(snackbarText());
    }
}
