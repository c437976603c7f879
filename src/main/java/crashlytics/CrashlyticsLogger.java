/*
 * Forwards custom log lines and non-fatal exceptions to the crash reporter's controller, whose
 * serial worker runs them as queued work. getInstance looks the logger up in the app's component
 * registry after making sure the app is active. log stamps each message with the milliseconds
 * elapsed since the core started, while recordException uses wall-clock time and the calling
 * thread.
 */
package crashlytics;

import android.util.Log;

import appcore.AppInstance;

import crashcore.CrashController;
import crashcore.CrashReporterCore;
import crashcore.ExceptionRecordWork;
import crashcore.LogMessageWork;
import crashcore.SerialWorker;
import crashcore.WrappedWork;

import java.util.Objects;

public class CrashlyticsLogger {
    public final CrashReporterCore crashlyticsCore;

    public CrashlyticsLogger(CrashReporterCore crashlyticsCore) {
        this.crashlyticsCore = crashlyticsCore;
    }

    public static CrashlyticsLogger getInstance() {
        AppInstance app = AppInstance.getInstance();
        app.ensureActive();
        CrashlyticsLogger instance = (CrashlyticsLogger) app.components.get(CrashlyticsLogger.class);
        // A missing component fails here with a NullPointerException instead of returning null to
        // the caller.
        Objects.requireNonNull(instance, "FirebaseCrashlytics component is not present.");
        return instance;
    }

    public void log(String msg) {
        CrashReporterCore core = this.crashlyticsCore;
        Objects.requireNonNull(core);
        // Example: a core whose start time is 1000 and a call at 4500 queue the message with
        // offset 3500.
        long elapsedMillis = System.currentTimeMillis() - core.startTimeMillis;
        CrashController controller = core.crashController;
        controller.d.submit(new LogMessageWork(controller, elapsedMillis, msg));
    }

    public void recordException(Throwable throwable) {
        // A null throwable only produces a warning, and nothing is queued.
        if (throwable == null) {
            Log.w("FirebaseCrashlytics", "A null value was passed to recordException. Ignoring.", null);
        } else {
            CrashController controller = this.crashlyticsCore.crashController;
            // The thread captured here is the caller's, because the record is built before it is
            // handed to the worker.
            Thread thread = Thread.currentThread();
            Objects.requireNonNull(controller);
            long timestampMillis = System.currentTimeMillis();
            SerialWorker worker = controller.d;
            ExceptionRecordWork recordWork = new ExceptionRecordWork(controller, timestampMillis, throwable, thread);
            Objects.requireNonNull(worker);
            // Unlike log, the exception work is wrapped together with its worker before it is
            // submitted.
            worker.submit(new WrappedWork(worker, recordWork));
        }
    }
}
