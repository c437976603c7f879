/*
 * Passes Play in-app update install-state changes to MainActivity and shows its snackbar once the
 * update has downloaded.
 */
package app.feedback;

import com.google.android.play.core.install.InstallState;

import java.util.Objects;

import whatsapp.scan.whatscan.ui.activity.MainActivity;

public final class InstallStateListener implements com.google.android.play.core.install.InstallStateUpdatedListener {

    public final MainActivity activity;

    public InstallStateListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStateUpdate(InstallState installState) {
        MainActivity enclosing = this.activity;
        InstallState state = (InstallState) installState;

        String str = MainActivity.pendingNotificationType;
        Objects.requireNonNull(enclosing);

        // Install status 11 is InstallStatus.DOWNLOADED in Play Core; all other states are
        // ignored.
        if (state.installStatus() == 11) {
            enclosing.showSnackbar();
        }
    }
}
