package crashcore;

/** Writes a log line, with the time since the reporter started, to the next crash report's log. */
public class LogMessageWork implements Runnable {

    public final CrashController controller;
    public final long elapsedMillis;
    public final String message;

    public LogMessageWork(CrashController controller, long elapsedMillis, String message) {
        this.controller = controller;
        this.elapsedMillis = elapsedMillis;
        this.message = message;
    }

    @Override
    public void run() {
        controller.writeToLog(elapsedMillis, message);
    }
}
