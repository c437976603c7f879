package app.analytics;

/** Writes the analytics' log lines: the message and up to three values, at the level. */
public interface LogWriter {
    void write(int level, boolean debuggable, boolean loggable, String message, Object first, Object second, Object third);
}
