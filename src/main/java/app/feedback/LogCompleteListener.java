package app.feedback;

import whatsapp.scan.whatscan.ui.activity.MainActivity;
import whatsapp.scan.whatscan.util.AppLogger;
import strings.StringDecoder;

public final class LogCompleteListener implements w9.c_2 {
    public static final LogCompleteListener INSTANCE = new LogCompleteListener();

    @Override
    public final void onComplete(w9.g task) {
        String text = MainActivity.pendingNotificationType;
        AppLogger.logWithThread(StringDecoder.decode("", ""));
    }
}
