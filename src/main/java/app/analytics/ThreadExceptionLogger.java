/*
 * Uncaught-exception handler that writes the name given at construction and the throwable to the
 * owner's error log. It is synchronized, so concurrent failures are logged one at a time.
 */
package app.analytics;

public final class ThreadExceptionLogger implements Thread.UncaughtExceptionHandler {
    public final ExceptionOwner owner;
    public final String threadName;

    public ThreadExceptionLogger(ExceptionOwner exceptionOwner, String str) {
        this.owner = exceptionOwner;
        this.threadName = str;
    }

    @Override // java.lang.Thread.UncaughtExceptionHandler
    public final synchronized void uncaughtException(Thread thread, Throwable th) {
        ((AnalyticsCore) this.owner.host).getLog().errorLog.logWithArg(this.threadName, th);
    }
}
