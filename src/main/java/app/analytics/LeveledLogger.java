/*
 * Binds a LogWriter to a fixed level and two flags, so callers pass only a message and up to three
 * arguments. Every method calls write with the same first three values and fills unused argument
 * slots with null.
 */
package app.analytics;

public final class LeveledLogger {
    public final LogWriter logger;
    public final int level;
    public final boolean debuggable;
    public final boolean loggable;

    public final void log(String str) {
        this.logger.write(this.level, this.debuggable, this.loggable, str, null, null, null);
    }

    public final void logWithArg(String str, Object obj) {
        this.logger.write(this.level, this.debuggable, this.loggable, str, obj, null, null);
    }

    public final void logWithTwoArgs(String str, Object obj, Object obj2) {
        this.logger.write(this.level, this.debuggable, this.loggable, str, obj, obj2, null);
    }

    public final void logWithThreeArgs(String str, Object obj, Object obj2, Object obj3) {
        this.logger.write(this.level, this.debuggable, this.loggable, str, obj, obj2, obj3);
    }

    /**
     * Level and flags are fixed for the life of the instance and passed to write on every call
     * without being inspected here.
     */
    public LeveledLogger(LogWriter logWriter, int i, boolean z, boolean z2) {
        this.logger = logWriter;
        this.level = i;
        this.debuggable = z;
        this.loggable = z2;
    }
}
