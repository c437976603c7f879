/*
 * Forwards log lines and exceptions to Crashlytics only once the app context exists and a
 * FirebaseApp is set up. Calls made before that are dropped without error.
 */
package crash;

import com.google.firebase.FirebaseApp;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import whatsapp.scan.whatscan.MyApp;

/** Hands log lines and caught exceptions on to Crashlytics (when Firebase is set up). */
public class CrashReporter {

    private static final CrashReporter INSTANCE = new CrashReporter();

    public static CrashReporter getInstance() {
        return INSTANCE;
    }

    public void recordException(Throwable throwable) {
        logException(throwable);
    }

    public static void log(String message) {
        if (ready()) {
            FirebaseCrashlytics.getInstance().log(message);
        }
    }

    public static void logException(Throwable throwable) {
        if (ready()) {
            FirebaseCrashlytics.getInstance().recordException(throwable);
        }
    }

    /**
     * The context is checked first because FirebaseApp.getApps needs it. Crashlytics is reached
     * only if at least one FirebaseApp exists.
     */
    private static boolean ready() {
        return MyApp.appContext != null && !FirebaseApp.getApps(MyApp.appContext).isEmpty();
    }
}
