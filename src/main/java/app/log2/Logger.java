/*
 * Lazily creates one shared Logger under the class lock and routes debug messages and throwables
 * to AppLogger.
 */
package app.log2;

import whatsapp.scan.whatscan.util.AppLogger;

/** The ads code's logger: writes to the app's log. */
public class Logger {

    private static Logger instance;

    public static synchronized Logger getInstance() {
        if (instance == null) {
            instance = new Logger();
        }
        return instance;
    }

    public void log(String message) {
        AppLogger.logDebug(message);
    }

    public void logException(Throwable throwable) {
        AppLogger.logError(throwable);
    }
}
