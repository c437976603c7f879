/*
 * Checks the flexible in-app update flow against Play Core's FakeAppUpdateManager. A success
 * result carrying an available update opens the confirmation, and once the fake download
 * completes, InstallStateListener shows a snackbar with the update_available text. The home screen
 * is built past its check through ScreenTestSupport, and fresh() runs at the start and end to
 * reset shared state.
 */
package app.feedback;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;
import com.google.android.play.core.install.model.AppUpdateType;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import whatsapp.scan.whatscan.ScreenTestSupport;
import whatsapp.scan.whatscan.ui.activity.MainActivity;
import whatsapp.web.whatscan.whatsweb.qrscan.R;

/** The Play in-app update whose listeners home registers in initViews (behind its signature check). */
@RunWith(RobolectricTestRunner.class)
public class UpdateSuccessListenerTest {

    @Test
    public void anAvailableUpdateIsOfferedAndOnceDownloadedHomeOffersTheRestart() throws Exception {
        ScreenTestSupport.fresh();
        MainActivity main = ScreenTestSupport.behindCheck(MainActivity.class, new Intent()).get();
        FakeAppUpdateManager play = new FakeAppUpdateManager(main);
        // Registered before any state change so the download-complete event reaches it.
        play.registerListener(new InstallStateListener(main));

        play.setUpdateAvailable(1000, AppUpdateType.FLEXIBLE);
        new UpdateSuccessListener(main, play).onSuccess(play.getAppUpdateInfo().getResult());
        assertTrue(play.isConfirmationDialogVisible());
        // No snackbar yet; it comes only after the download finishes.
        assertNull(main.findViewById(com.google.android.material.R.id.snackbar_text));

        play.userAcceptsUpdate();
        play.downloadStarts();
        play.downloadCompletes();
        // One second of main-looper time lets the posted snackbar appear.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TextView snackbar = main.findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals(main.getString(R.string.update_available), snackbar.getText().toString());
        ScreenTestSupport.fresh();
    }
}
