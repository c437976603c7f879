/*
 * Stateless listener for Play services tasks that writes a fixed log line through
 * AppLogger.logWithThread when a task is cancelled.
 */
package app.feedback;

import whatsapp.scan.whatscan.ui.activity.MainActivity;
import whatsapp.scan.whatscan.util.AppLogger;
import strings.StringDecoder;

public final class LogCanceledCallback implements com.google.android.gms.tasks.OnCanceledListener {
    /**
     * A single shared instance is enough because the listener holds no state.
     */
    public static final LogCanceledCallback INSTANCE = new LogCanceledCallback();

    @Override
    public final void onCanceled() {
        String text = MainActivity.pendingNotificationType;
        AppLogger.logWithThread(StringDecoder.decode("", ""));
    }
}
