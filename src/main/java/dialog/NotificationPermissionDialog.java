/*
 * Builds a two-button dialog about the notification permission by filling a CommonDialog Builder
 * and handing it to the parent constructor.
 */
package dialog;

import android.app.Activity;

import app.dialog.CommonDialog;
import web.NotificationDialogListener;
import whatsapp.web.whatscan.whatsweb.qrscan.R;

/** Tells why the app asks for the notification permission; its confirm button asks again. */
public class NotificationPermissionDialog extends CommonDialog {

    public NotificationPermissionDialog(Activity activity, NotificationDialogListener listener) {
        super(params(activity, listener));
    }

    /**
     * Runs before super, so it can only set Builder fields: theme-aware styling, the permission
     * text as title, and cancel and OK labels, with the listener attached to the right button
     * alone.
     */
    private static Builder params(Activity activity, NotificationDialogListener listener) {
        Builder builder = new Builder(activity);
        builder.themeAware = true;
        builder.title = activity.getString(R.string.notification_permission_content);
        builder.leftText = activity.getString(R.string.cancel);
        builder.rightText = activity.getString(R.string.ok);
        builder.rightListener = listener;
        return builder;
    }
}
