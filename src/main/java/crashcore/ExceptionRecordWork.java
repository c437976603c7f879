package crashcore;

/** Records a non-fatal exception, with its time and thread, for the next crash report. */
public class ExceptionRecordWork implements Runnable {

    public final CrashController controller;
    public final long timestampMillis;
    public final Throwable throwable;
    public final Thread thread;

    public ExceptionRecordWork(CrashController controller, long timestampMillis, Throwable throwable, Thread thread) {
        this.controller = controller;
        this.timestampMillis = timestampMillis;
        this.throwable = throwable;
        this.thread = thread;
    }

    @Override
    public void run() {
        controller.recordNonFatal(timestampMillis, throwable, thread);
    }
}
