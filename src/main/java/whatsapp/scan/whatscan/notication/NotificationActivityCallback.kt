/*
 * Dialog listener that starts the notification flow from the held activity once the user confirms.
 */
package whatsapp.scan.whatscan.notication

import android.app.Activity
import dialog.ConfirmDialog

class NotificationActivityCallback(private val activity: Activity) :
    ConfirmDialog.Listener {

    override fun onConfirmed() {
        NotificationUtil.startFlow(activity)
    }
}
