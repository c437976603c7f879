/*
 * Stateless task listener that writes a fixed log line whenever a task finishes, whether it
 * succeeded, failed or was cancelled; the task's result is not read.
 */
package app.feedback;

import whatsapp.scan.whatscan.ui.activity.MainActivity;
import whatsapp.scan.whatscan.util.AppLogger;
import strings.StringDecoder;

public final class LogCompleteListener implements com.google.android.gms.tasks.OnCompleteListener {
    public static final LogCompleteListener INSTANCE = new LogCompleteListener();

    @Override
    public final void onComplete(com.google.android.gms.tasks.Task task) {
        String text = MainActivity.pendingNotificationType;
        AppLogger.logWithThread(StringDecoder.decode("", ""));
    }
}
