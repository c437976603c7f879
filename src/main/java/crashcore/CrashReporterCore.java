package crashcore;

/** The crash reporter: when it started, and the controller that keeps the next report. */
public class CrashReporterCore {

    public final long startTimeMillis = System.currentTimeMillis();
    public final CrashController crashController = new CrashController();
}
