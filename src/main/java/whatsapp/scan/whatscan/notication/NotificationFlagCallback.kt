/*
 * Prompt-dialog listener that, on confirm, first sets the shared boolean ref to true, so any
 * holder of the same Ref sees it, and then starts the notification flow.
 */
package whatsapp.scan.whatscan.notication

import android.app.Activity
import dialog.PromptDialog
import kotlin.jvm.internal.Ref

class NotificationFlagCallback(
    private val flag: Ref.BooleanRef,
    private val activity: Activity
) : PromptDialog.Listener {

    override fun onConfirmed() {
        flag.element = true
        NotificationUtil.startFlow(activity)
    }
}
