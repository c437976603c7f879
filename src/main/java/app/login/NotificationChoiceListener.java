/*
 * Handles a choice in the debug notification list. The selected index chooses a notification type
 * and may set flags on the shared `NotificationUtil` singleton; that notification is then shown
 * from the host fragment's activity.
 */
package app.login;

import android.content.DialogInterface;

import whatsapp.scan.whatscan.notication.NotificationUtil;

public class NotificationChoiceListener implements DialogInterface.OnClickListener {
    public final DebugSettingsFragment host;

    public NotificationChoiceListener(DebugSettingsFragment f) {
        this.host = f;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // The default applies to indices 0 and 1, and to any index outside 0–5.
        NotificationUtil.NotificationType target = NotificationUtil.NotificationType.WebMessageNotification;
        if (which == 0) {
            // Indices 0 and 1 set the message-state value and keep the web-message type.
            NotificationUtil.instance.msgStateType = 0;
        } else if (which == 1) {
            NotificationUtil.instance.msgStateType = 1;
        } else if (which == 2) {
            target = NotificationUtil.NotificationType.DeleteMessageNotification;
        } else if (which == 3) {
            // These flags are only ever set to true here. Because they live on the singleton, they
            // stay set for later notifications.
            NotificationUtil.instance.firstRegularOption = true;
            target = NotificationUtil.NotificationType.RegularNotification;
        } else if (which == 4) {
            NotificationUtil.instance.secondRegularOption = true;
            target = NotificationUtil.NotificationType.RegularNotification;
        } else if (which == 5) {
            target = NotificationUtil.NotificationType.ActionNotification;
        }
        NotificationUtil.instance.showNotification(host.activity, target);
    }
}
