/*
 * Schedules one-time WorkManager jobs that post repeating notifications and throttled action
 * notifications. scheduleNotifications reads the active state and a list of time values from the
 * flag source. It turns each value into a delay to its next occurrence and enqueues a
 * RegularWorker under a unique name per list position, using REPLACE. Because the requests are
 * one-time, each RegularWorker posts its notification and calls scheduleNotifications again, which
 * keeps the chain going. ActionWorker also reschedules, then posts only when its last post, kept
 * in SharedPrefs, is older than the configured interval; getWorkManager supplies the instance and
 * initializes WorkManager on demand.
 */
package whatsapp.scan.whatscan.notication

import android.content.Context
import androidx.work.Configuration
import androidx.work.ExistingWorkPolicy
import androidx.work.ListenableWorker
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import androidx.work.impl.WorkManagerImpl
import app.config2.DelegatingFlagSource
import app.config2.FlagSource
import features.FeatureFlags
import java.util.Calendar
import java.util.concurrent.TimeUnit
import strings.StringDecoder
import whatsapp.scan.whatscan.MyApp
import whatsapp.scan.whatscan.util.AppLogger
import whatsapp.scan.whatscan.util.SharedPrefs

object WorkManagerUtil {

    @JvmStatic
    fun scheduleNotifications() {
        // When the flag source reports inactive, the method returns without scheduling and leaves
        // already pending requests as they are.
        val enabled = (DelegatingFlagSource.getInstance().delegate as FlagSource).isActive(MyApp.instance)
        AppLogger.logDebug(StringDecoder.decode("", "") + enabled)
        if (!enabled) {
            return
        }
        // getIds supplies the time values, and FeatureFlags decides whether they are read as
        // minutes or as hours.
        val listOfMinutes = (DelegatingFlagSource.getInstance().delegate as FlagSource).getIds(MyApp.instance)
        val updateView = FeatureFlags.isEnabled(MyApp.instance)
        // Without a WorkManager instance nothing is scheduled.
        val workManager = getWorkManager() ?: return

        // Position in the list, used as the suffix of each unique work name.
        var requestId = 0

        // Values are minutes of the hour in minute mode, otherwise hours of the day
        listOfMinutes.forEach { listMinute ->
            val hour = Calendar.getInstance()
            val scheduler = Calendar.getInstance()
            // Example in minute mode: value 15 at 10:20:30 gives 10:15:00, which is earlier than
            // now, so it moves to 11:15:00 and the delay is 54.5 minutes.
            if (updateView) {
                scheduler[Calendar.MINUTE] = listMinute
                scheduler[Calendar.SECOND] = 0
                scheduler[Calendar.MILLISECOND] = 0
                if (scheduler.before(hour) || scheduler == hour) {
                    scheduler.add(Calendar.MINUTE, 60)
                }
            } else {
                // Example in hour mode: value 9 at 10:20 gives 09:00 today, which is already past,
                // so it moves to 09:00 tomorrow, a delay of 22 h 40 min.
                scheduler[Calendar.HOUR_OF_DAY] = listMinute
                scheduler[Calendar.MINUTE] = 0
                scheduler[Calendar.SECOND] = 0
                scheduler[Calendar.MILLISECOND] = 0
                if (scheduler.before(hour) || scheduler == hour) {
                    scheduler.add(Calendar.HOUR_OF_DAY, 24)
                }
            }

            var differenceTime = scheduler.timeInMillis - hour.timeInMillis
            val logMsg =
                if (updateView) StringDecoder.decode("", "") else StringDecoder.decode("", "")
            AppLogger.logDebug(
                StringDecoder.decode("", "") + listMinute + " " + logMsg +
                    StringDecoder.decode("", "") + differenceTime + StringDecoder.decode("", "")
            )
            // Only a positive delay is enqueued. The index still advances below, so each work name
            // stays bound to its list position.
            if (differenceTime > 0) {
                val workRequest =
                    OneTimeWorkRequest.Builder(RegularWorker::class.java).setInitialDelay(differenceTime, TimeUnit.MILLISECONDS)
                        .build()
                // REPLACE cancels a pending request with the same name, so repeated calls reset
                // each slot instead of stacking duplicates.
                workManager.enqueueUniqueWork(
                    StringDecoder.decode("", "") + requestId,
                    ExistingWorkPolicy.REPLACE,
                    workRequest
                )
            }
            requestId++
        }
    }

    /**
     * Returns null only when both the lookup and the on-demand initialization fail.
     */
    @JvmStatic
    fun getWorkManager(): WorkManager? {
        var workManager: WorkManager? = null
        try {
            // getInstance throws IllegalStateException when WorkManager is not yet initialized;
            // the catch then initializes it with a default Configuration and retries.
            workManager = WorkManagerImpl.getInstance(MyApp.instance)
        } catch (e: IllegalStateException) {
            try {
                WorkManagerImpl.initialize(MyApp.instance, Configuration.Builder().build())
                workManager = WorkManagerImpl.getInstance(MyApp.instance)
            } catch (e1: Exception) {
                e1.printStackTrace()
            }
            e.printStackTrace()
        }

        return workManager
    }

    /**
     * One-time job enqueued by scheduleNotifications. It posts a regular notification, then
     * re-enqueues all slots so the next occurrence is queued.
     */
    class RegularWorker(context: Context, workerParams: WorkerParameters) : Worker(context, workerParams) {
        override fun doWork(): ListenableWorker.Result {
            AppLogger.logDebug(StringDecoder.decode("", "") + System.currentTimeMillis() + StringDecoder.decode("", ""))
            NotificationUtil.postNotification(
                applicationContext,
                NotificationUtil.NotificationType.RegularNotification
            )
            scheduleNotifications()
            return ListenableWorker.Result.success()
        }
    }

    /**
     * Refreshes the regular schedule on every run, then posts an action notification at most once
     * per configured interval.
     */
    class ActionWorker(context: Context, workerParams: WorkerParameters) : Worker(context, workerParams) {

        override fun doWork(): ListenableWorker.Result {
            scheduleNotifications()

            // Time of the last action post in epoch milliseconds. A value of 0 means no post yet,
            // so the notification goes out at once.
            val lastTimeCalled = SharedPrefs.getInstance().getLong2(MyApp.instance, StringDecoder.decode("", ""), 0L)
            val intervalTime = (DelegatingFlagSource.getInstance().delegate as FlagSource).getCode(MyApp.instance)

            // Skip while the last action notification is newer than the configured interval in minutes
            if (lastTimeCalled > 0L) {
                val currentTime = System.currentTimeMillis()
                // Example: getCode returns 30, giving 1,800,000 ms. A post made 10 minutes ago
                // (600,000 ms) is too recent, so the job ends with success and posts nothing.
                if ((currentTime - lastTimeCalled) < intervalTime * 60 * 1000) {
                    AppLogger.logDebug(StringDecoder.decode("", "") + intervalTime + StringDecoder.decode("", ""))
                    return ListenableWorker.Result.success()
                }
            }

            AppLogger.logDebug(StringDecoder.decode("", "") + System.currentTimeMillis() + StringDecoder.decode("", ""))
            NotificationUtil.postNotification(
                applicationContext,
                NotificationUtil. NotificationType.ActionNotification
            )

            // The timestamp is written only after a post, so skipped runs do not push the next
            // allowed time forward.
            SharedPrefs.getInstance().putLong2(MyApp.instance, StringDecoder.decode("", ""), System.currentTimeMillis())
            return ListenableWorker.Result.success()
        }
    }
}
