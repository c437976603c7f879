package crashcore;

import android.util.Log;

/** Runs a piece of the crash reporter's work on its worker; a failure is logged and does not stop the worker. */
public class WrappedWork implements Runnable {

    public final SerialWorker worker;
    public final Runnable work;

    public WrappedWork(SerialWorker worker, Runnable work) {
        this.worker = worker;
        this.work = work;
    }

    @Override
    public void run() {
        try {
            work.run();
        } catch (RuntimeException e) {
            Log.e("FirebaseCrashlytics", "Failed to execute task.", e);
        }
    }
}
