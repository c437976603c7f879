/*
 * Routes a tap on a notification to a screen, then closes itself. onCreate reads the notification
 * type name from the intent extra and logs an analytics event with a value for that type. It then
 * picks a target: WhatsWebActivity for web and regular types, and WhatsDeleteActivity for delete
 * types, each only when one is already in the activity stack; otherwise MainActivity. Activities
 * in the stack other than MainActivity and the chosen target are finished, the type name is stored
 * in the target's static pendingNotificationType, and the target is started.
 */
package whatsapp.scan.whatscan.ui.activity

import android.content.Intent
import android.os.Bundle
import app.base.BaseActivity
import strings.StringDecoder
import whatsapp.scan.whatscan.MyApp
import whatsapp.scan.whatscan.notication.NotificationUtil
import whatsapp.scan.whatscan.ui.activity.whatsdelete.WhatsDeleteActivity
import whatsapp.scan.whatscan.ui.activity.whatsweb.WhatsWebActivity
import whatsapp.scan.whatscan.util.ActivityStack
import whatsapp.scan.whatscan.util.AnalyticsHelper
import whatsapp.scan.whatscan.util.AppLogger

class NotificationLoadingActivity : BaseActivity() {

    companion object {
        /**
         * Intent extra key; its value must be the name of a NotificationType constant.
         */
        @JvmField
        val EXTRA_NOTIFICATION_TYPE: String = StringDecoder.decode("", "")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val intent = intent
        if (intent != null) {
            if (intent.hasExtra(EXTRA_NOTIFICATION_TYPE)) {
                val notificationType = intent.getStringExtra(EXTRA_NOTIFICATION_TYPE)!!
                val target: Intent
                // valueOf throws IllegalArgumentException for a name that is not a constant, so
                // senders must put type.name in the extra.
                val type =
                    NotificationUtil. NotificationType.valueOf(notificationType)
                // Each type maps to its own decoded value for the single analytics event logged
                // below.
                val analyticsTitle = when (type) {
                    NotificationUtil. NotificationType.WebMessageNotification -> {
                        StringDecoder.decode("", "")
                    }
                    NotificationUtil. NotificationType.DeleteMessageNotification -> {
                        StringDecoder.decode("", "")
                    }
                    NotificationUtil. NotificationType.RegularNotification -> {
                        StringDecoder.decode("", "")
                    }
                    NotificationUtil. NotificationType.ActionNotification -> {
                        StringDecoder.decode("", "")
                    }
                }
                AnalyticsHelper.logEventWithValue(
                    MyApp.instance,
                    StringDecoder.decode("", ""),
                    analyticsTitle
                )
                // Activities tracked by the shared stack, used both to find an existing target and
                // to finish the rest.
                val stack = ActivityStack.SingletonHolder.instance
                val running = stack.activities
                if (type ==
                    NotificationUtil.NotificationType.WebMessageNotification ||
                    type ==
                    NotificationUtil.NotificationType.RegularNotification
                ) {
                    // Reuse path: an open WhatsWebActivity stays alive alongside MainActivity, and
                    // every other tracked activity is finished.
                    val activity = running.firstOrNull { it is WhatsWebActivity }
                    if (activity != null) {
                        AppLogger.logDebug(
                            StringDecoder.decode("", "") + type.name + StringDecoder.decode("", "")
                        )
                        running.forEach {
                            if (it !is MainActivity && it !is WhatsWebActivity) {
                                it.finish()
                            }
                        }
                        target = Intent(this, WhatsWebActivity::class.java)
                        // The type is passed through a static field rather than the intent, and it
                        // is set before startActivity runs.
                        WhatsWebActivity.pendingNotificationType = type.name
                    } else {
                        // No WhatsWebActivity is open, so everything but MainActivity is finished
                        // and MainActivity receives the type.
                        AppLogger.logDebug(StringDecoder.decode("", "") + type.name + StringDecoder.decode("", ""))
                        running.forEach {
                            if (it !is MainActivity) {
                                it.finish()
                            }
                        }
                        target = Intent(this, MainActivity::class.java)
                        MainActivity.pendingNotificationType = type.name
                    }
                }
                else if (type ==
                    NotificationUtil. NotificationType.DeleteMessageNotification
                ) {
                    // Same reuse rule as the web branch, with WhatsDeleteActivity as the screen to
                    // keep.
                    val activity = running.firstOrNull { it is WhatsDeleteActivity }
                    if (activity != null) {
                        AppLogger.logDebug(
                            StringDecoder.decode("", "") + type.name + StringDecoder.decode("", "")
                        )
                        running.forEach {
                            if (it !is MainActivity && it !is WhatsDeleteActivity) {
                                it.finish()
                            }
                        }
                        target = Intent(this, WhatsDeleteActivity::class.java)
                        WhatsDeleteActivity.pendingNotificationType = type.name
                    } else {
                        AppLogger.logDebug(StringDecoder.decode("", "") + type.name + StringDecoder.decode("", ""))
                        running.forEach {
                            if (it !is MainActivity) {
                                it.finish()
                            }
                        }
                        target = Intent(this, MainActivity::class.java)
                        MainActivity.pendingNotificationType = type.name
                    }
                }
                else {
                    // Any other type, such as ActionNotification, always goes to MainActivity
                    // after the rest of the stack is closed.
                    AppLogger.logDebug(StringDecoder.decode("", "") + type.name + StringDecoder.decode("", ""))
                    running.forEach {
                        if (it !is MainActivity) {
                            it.finish()
                        }
                    }
                    target = Intent(this, MainActivity::class.java)
                    MainActivity.pendingNotificationType = type.name
                }
                startActivity(target)
            }
        }
        // Runs whether or not an intent or extra was present, so on a normal run this routing
        // screen does not stay open.
        finish()
    }
}
