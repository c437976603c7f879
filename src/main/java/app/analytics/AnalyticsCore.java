package app.analytics;

/** The analytics' core: its log. */
public class AnalyticsCore {

    private final AnalyticsLog log = new AnalyticsLog();

    public AnalyticsLog getLog() {
        return log;
    }
}
