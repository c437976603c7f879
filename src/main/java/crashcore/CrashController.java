package crashcore;

import android.util.Log;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

/**
 * Keeps what goes into the next crash report: the last log lines (each with the time since the start) and the
 * non-fatal exceptions recorded. Its work runs on its serial worker.
 */
public class CrashController {

    /** At most this many log lines are kept; the oldest go first. */
    public static final int MAX_LOG_LINES = 64;

    /** The controller's serial worker. */
    public final SerialWorker d = new SerialWorker();

    private final Deque<String> log = new ArrayDeque<>();
    private final List<NonFatal> nonFatals = new ArrayList<>();

    /** A recorded non-fatal exception: when, where and what. */
    public static final class NonFatal {
        public final long timestampMillis;
        public final String threadName;
        public final Throwable throwable;

        NonFatal(long timestampMillis, String threadName, Throwable throwable) {
            this.timestampMillis = timestampMillis;
            this.threadName = threadName;
            this.throwable = throwable;
        }
    }

    public synchronized void writeToLog(long elapsedMillis, String message) {
        if (log.size() == MAX_LOG_LINES) {
            log.removeFirst();
        }
        log.addLast(elapsedMillis + " " + message);
    }

    public synchronized void recordNonFatal(long timestampMillis, Throwable throwable, Thread thread) {
        nonFatals.add(new NonFatal(timestampMillis, thread.getName(), throwable));
        Log.d("FirebaseCrashlytics", "Recorded non-fatal exception on thread " + thread.getName(), throwable);
    }

    public synchronized List<String> getLog() {
        return new ArrayList<>(log);
    }

    public synchronized List<NonFatal> getNonFatals() {
        return new ArrayList<>(nonFatals);
    }
}
