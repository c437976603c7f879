/*
 * Builds and posts the app's status-bar notifications and steers the user toward allowing them.
 * postNotification creates the channel, picks the title and text from the type and the shared
 * option fields, and wraps a tap in a PendingIntent to NotificationLoadingActivity that carries
 * the type's name. The type's ordinal serves as both the PendingIntent request code and the
 * notification id. The permission helpers pick a path by API level: from 33 they use the runtime
 * request under REQUEST_CODE, and below it they open the settings page or show a dialog that leads
 * there.
 */
package whatsapp.scan.whatscan.notication

import android.Manifest
import android.app.Activity
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import dialog.ConfirmDialog
import dialog.PromptDialog
import kotlin.jvm.internal.Ref
import whatsapp.scan.whatscan.ui.activity.NotificationLoadingActivity
import whatsapp.scan.whatscan.ui.dialog.PermissionRequireDialog
import whatsapp.scan.whatscan.util.AppLogger
import whatsapp.web.whatscan.whatsweb.qrscan.R

/**
 * Builds and posts the app's notifications (and their channel), each opening NotificationLoadingActivity with its
 * type, and leads the user to allow them: the runtime permission (Android 13 and up) or the system settings.
 */
object NotificationUtil {

    /**
     * Channel id used both to create the channel and to build each notification; on API 26 and up,
     * a notification whose channel does not exist is not shown.
     */
    const val CHANNEL_ID = "whatscan_notifications"

    /** The request code that the screens' onRequestPermissionsResult look for. */
    const val REQUEST_CODE = 1911

    /**
     * The constant's name travels in the tap intent, and its ordinal sets the request code and the
     * notification id (ordinal + 1). Reordering the constants therefore changes which ids the
     * types use.
     */
    enum class NotificationType {
        WebMessageNotification,
        DeleteMessageNotification,
        RegularNotification,
        ActionNotification
    }

    /**
     * The object itself, exposed as a field so Java callers can write
     * NotificationUtil.instance.show(...), as ChatService does.
     */
    @JvmField
    val instance: NotificationUtil = this

    /** Which text a web message notification takes (0 or 1). */
    @JvmField
    var msgStateType = 0

    /** Which text the next regular notification takes: the first or the second. */
    @JvmField
    var firstRegularOption = false

    /**
     * When true, the next regular notification uses the second text. postNotification resets both
     * flags to false after posting one, so a flag set here applies to a single notification only.
     */
    @JvmField
    var secondRegularOption = false

    /**
     * The app-wide switch the user controls in the system settings; on API 26 and up this is
     * separate from per-channel settings.
     */
    fun isNotificationEnabled(context: Context): Boolean =
        NotificationManagerCompat.from(context).areNotificationsEnabled()

    fun isPermissionGranted(context: Context): Boolean {
        // POST_NOTIFICATIONS exists only from API 33. Below that there is no runtime permission,
        // so the app-wide switch decides.
        if (Build.VERSION.SDK_INT >= 33) {
            return ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) ==
                PackageManager.PERMISSION_GRANTED
        }
        return isNotificationEnabled(context)
    }

    /** Asks for the runtime permission where there is one, else opens the system settings. */
    fun requestPermission(activity: Activity) {
        if (Build.VERSION.SDK_INT >= 33) {
            // The request time is recorded before asking, so PermissionRequireDialog can tell when
            // the last system prompt was shown.
            PermissionRequireDialog.lastRequestTime = System.currentTimeMillis()
            ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.POST_NOTIFICATIONS), REQUEST_CODE)
        } else {
            openNotificationSettings(activity)
        }
    }

    /** The user agreed in the rationale dialog: ask again. */
    fun open(activity: Activity) {
        requestPermission(activity)
    }

    /** The home screen's prompt: the permission request, or a dialog that leads to the settings. */
    fun promptNotificationAccess(activity: Activity) {
        // On API 33 and up without the permission, only the system prompt is shown. The settings
        // dialog appears when the permission is granted, or the API is below 33, but notifications
        // are still switched off.
        if (Build.VERSION.SDK_INT >= 33 && !isPermissionGranted(activity)) {
            requestPermission(activity)
        } else if (!isNotificationEnabled(activity)) {
            ConfirmDialog(activity, NotificationActivityCallback(activity)).show()
        }
    }

    /** The permission was refused for good: offer the settings. */
    fun handlePermissionDenied(activity: Activity) {
        // Starts false and is shared with the dialog's callback; its value is logged once the
        // dialog is dismissed.
        val confirmed = Ref.BooleanRef()
        val dialog = PromptDialog(activity, NotificationFlagCallback(confirmed, activity))
        dialog.setOnDismissListener { AppLogger.logDebug("notification settings prompt, confirmed: " + confirmed.element) }
        dialog.show()
    }

    /** Leads the user to turn the notifications on: the system settings page of the app's notifications. */
    @JvmStatic
    fun startFlow(activity: Activity) {
        openNotificationSettings(activity)
    }

    fun openNotificationSettings(activity: Activity) {
        // From API 26 the app's own notification page is opened by package extra; older versions
        // open the general app-details page through a package: URI.
        val intent = if (Build.VERSION.SDK_INT >= 26) {
            Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, activity.packageName)
        } else {
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null))
        }
        // If no activity can handle the settings intent, the exception is logged and the call
        // simply returns.
        try {
            activity.startActivity(intent)
        } catch (e: Exception) {
            AppLogger.logError(e)
        }
    }

    fun show(context: Context, type: NotificationType) {
        postNotification(context, type)
    }

    fun showNotification(context: Context, type: NotificationType) {
        postNotification(context, type)
    }

    /** Posts the notification of this type; a tap opens NotificationLoadingActivity, which routes it. */
    @JvmStatic
    fun postNotification(context: Context, type: NotificationType) {
        // Nothing is posted while notifications are off, and the regular-option flags are then
        // left as they are.
        if (!isNotificationEnabled(context)) {
            AppLogger.logDebug("notifications are off: " + type.name)
            return
        }
        // NotificationChannel exists only from API 26. Creating a channel whose id already exists
        // does not add a second one, so repeating this on every post is harmless.
        if (Build.VERSION.SDK_INT >= 26) {
            val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            manager.createNotificationChannel(
                NotificationChannel(
                    CHANNEL_ID,
                    context.getString(R.string.notification_channel_name),
                    NotificationManager.IMPORTANCE_DEFAULT
                )
            )
        }
        val title: String
        val text: String
        // The when covers every type, so title and text are each assigned exactly once.
        when (type) {
            NotificationType.WebMessageNotification -> {
                title = context.getString(R.string.notification_web_message_title)
                text = context.getString(
                    if (msgStateType == 1) R.string.notification_web_message_text2 else R.string.notification_web_message_text
                )
            }
            NotificationType.DeleteMessageNotification -> {
                title = context.getString(R.string.notification_deleted_title)
                text = context.getString(R.string.notification_deleted_text)
            }
            NotificationType.RegularNotification -> {
                title = context.getString(R.string.app_name)
                text = context.getString(
                    if (secondRegularOption) R.string.notification_regular_text2 else R.string.notification_regular_text
                )
                // The reset comes after the text is chosen, so the flag still selects this
                // notification's text.
                firstRegularOption = false
                secondRegularOption = false
            }
            NotificationType.ActionNotification -> {
                title = context.getString(R.string.app_name)
                text = context.getString(R.string.notification_action_text)
            }
        }
        // NEW_TASK is needed because the context can be a service (ChatService posts from one);
        // CLEAR_TOP reuses an existing NotificationLoadingActivity instead of stacking another.
        val intent = Intent(context, NotificationLoadingActivity::class.java)
            .putExtra(NotificationLoadingActivity.EXTRA_NOTIFICATION_TYPE, type.name)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        var flags = PendingIntent.FLAG_UPDATE_CURRENT
        // FLAG_IMMUTABLE exists from API 23. Apps targeting API 31 and up must declare mutability,
        // or PendingIntent creation fails.
        if (Build.VERSION.SDK_INT >= 23) {
            flags = flags or PendingIntent.FLAG_IMMUTABLE
        }
        // A separate request code per type keeps each type's PendingIntent distinct.
        // FLAG_UPDATE_CURRENT replaces the extras of an earlier one of the same type.
        val pendingIntent = PendingIntent.getActivity(context, type.ordinal, intent, flags)
        val notification = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.mipmap.ic_launcher)
            .setContentTitle(title)
            .setContentText(text)
            .setAutoCancel(true)
            .setContentIntent(pendingIntent)
            .build()
        try {
            // A fixed id per type means a new notification of a type replaces the one already
            // shown; for example, DeleteMessageNotification (ordinal 1) always uses id 2.
            NotificationManagerCompat.from(context).notify(type.ordinal + 1, notification)
        } catch (e: SecurityException) {
            AppLogger.logError(e)
        }
    }
}
