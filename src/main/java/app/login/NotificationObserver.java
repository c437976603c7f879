/*
 * Observer for the debug screen. For an emitted true it logs and shows the delete-message
 * notification from the host activity; for false it only logs.
 */
package app.login;

import strings.StringDecoder;

import whatsapp.scan.whatscan.notication.NotificationUtil;
import whatsapp.scan.whatscan.util.AppLogger;

public class NotificationObserver extends android.support.v4.media.a {
    public final DebugSettingsFragment host;

    public NotificationObserver(DebugSettingsFragment f) {
        this.host = f;
    }

    @Override
    public void onNext(Object obj) {
        // Unboxing means a null emission throws `NullPointerException`.
        if (((Boolean) obj).booleanValue()) {
            AppLogger.logDebug(StringDecoder.decode("", ""));
            NotificationUtil.instance.showNotification(host.activity, NotificationUtil.NotificationType.DeleteMessageNotification);
            return;
        }
        AppLogger.logDebug(StringDecoder.decode("", ""));
    }
}
