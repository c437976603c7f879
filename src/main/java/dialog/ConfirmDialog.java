package dialog;

import android.content.Context;

import app.dialog.NotificationDialog;

import whatsapp.web.whatscan.whatsweb.qrscan.R;

/** Asks the user to turn the app's notifications on; OK leads to the settings. */
public class ConfirmDialog extends NotificationDialog {

    public interface Listener extends ConfirmListener {
    }

    public ConfirmDialog(Context context, Listener listener) {
        super(context, R.string.notification_prompt, listener);
    }
}
