/*
 * Stateless task listener that logs a fixed prefix followed by the failure exception's string form
 * through AppLogger.logWithThread.
 */
package app.feedback;

import whatsapp.scan.whatscan.ui.activity.MainActivity;
import whatsapp.scan.whatscan.util.AppLogger;
import strings.StringDecoder;

public final class LogFailureListener implements com.google.android.gms.tasks.OnFailureListener {
    public static final LogFailureListener INSTANCE = new LogFailureListener();

    @Override
    public final void onFailure(Exception exception) {
        String text = MainActivity.pendingNotificationType;
        AppLogger.logWithThread(StringDecoder.decode("", "") + exception);
    }
}
