package dialog;

import android.content.Context;

import app.dialog.NotificationDialog;

import whatsapp.web.whatscan.whatsweb.qrscan.R;

/** The notification permission was refused for good: OK opens the settings. */
public class PromptDialog extends NotificationDialog {

    public interface Listener extends ConfirmListener {
    }

    public PromptDialog(Context context, Listener listener) {
        super(context, R.string.notification_settings_prompt, listener);
    }
}
