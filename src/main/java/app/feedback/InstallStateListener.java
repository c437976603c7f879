package app.feedback;

import com.google.android.play.core.install.InstallState;

import java.util.Objects;

import whatsapp.scan.whatscan.ui.activity.MainActivity;

public final class InstallStateListener implements gb.a {

    public final MainActivity activity;

    public InstallStateListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(Object installState) {
        MainActivity enclosing = this.activity;
        InstallState state = (InstallState) installState;

        String str = MainActivity.pendingNotificationType;
        Objects.requireNonNull(enclosing);

        if (state.c() == 11) {
            enclosing.showSnackbar();
        }
    }
}
