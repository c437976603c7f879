package app.feedback;

import whatsapp.scan.whatscan.ui.activity.MainActivity;
import whatsapp.scan.whatscan.util.AppLogger;
import strings.StringDecoder;

public final class LogCanceledCallback implements w9.b_2 {
    public static final LogCanceledCallback INSTANCE = new LogCanceledCallback();

    @Override
    public final void b() {
        String text = MainActivity.pendingNotificationType;
        AppLogger.logWithThread(StringDecoder.decode("", ""));
    }
}
