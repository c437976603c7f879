/*
 * Holds one lazily created process-wide instance whose component map is filled at construction
 * with a CrashlyticsLogger wrapping a new CrashReporterCore; callers look components up by class,
 * and ensureActive throws once the instance is marked deleted.
 */
package appcore;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import crashcore.CrashReporterCore;
import crashlytics.CrashlyticsLogger;

/** The app's instance of the reporting components: each component by its class. */
public final class AppInstance {

    private static AppInstance instance;

    public final Map<Class<?>, Object> components = new ConcurrentHashMap<>();
    private volatile boolean deleted;

    private AppInstance() {
        components.put(CrashlyticsLogger.class, new CrashlyticsLogger(new CrashReporterCore()));
    }

    /**
     * Synchronized so that concurrent first calls still create only one instance.
     */
    public static synchronized AppInstance getInstance() {
        if (instance == null) {
            instance = new AppInstance();
        }
        return instance;
    }

    public void ensureActive() {
        if (deleted) {
            throw new IllegalStateException("FirebaseApp was deleted");
        }
    }
}
