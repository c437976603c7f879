package dialog;

import android.content.Context;

import app.dialog.NotificationDialog;

import whatsapp.web.whatscan.whatsweb.qrscan.R;

/** Tells why the app asks for the notification permission; OK asks again. */
public class PermissionRationaleDialog extends NotificationDialog {

    public PermissionRationaleDialog(Context context, ConfirmListener listener) {
        super(context, R.string.notification_rationale, listener);
    }
}
