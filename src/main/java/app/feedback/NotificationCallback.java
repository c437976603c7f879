/*
 * Confirm action for the notification dialog: it passes the handler's activity to
 * NotificationUtil.INSTANCE.open.
 */
package app.feedback;

import java.util.Objects;

import whatsapp.scan.whatscan.notication.NotificationUtil;
import whatsapp.scan.whatscan.ui.activity.MainActivity;
import app.dialog.NotificationDialog;

public final class NotificationCallback implements NotificationDialog.ConfirmListener {

    public final MainActivity.NotificationHandler host;

    public NotificationCallback(MainActivity.NotificationHandler host) {
        this.host = host;
    }

    @Override
    public final void onConfirmed() {
        MainActivity.NotificationHandler enclosing = this.host;

        // Fails at once with a NullPointerException if no handler was supplied, before the
        // activity is read.
        Objects.requireNonNull(enclosing);

        NotificationUtil.INSTANCE.open(enclosing.activity);
    }
}
