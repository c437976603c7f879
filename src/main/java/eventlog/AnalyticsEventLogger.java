package eventlog;

import android.os.Bundle;

import analytics.AnalyticsBridge;
import crumbs.CrumbSource;

/** Logs the crash reporter's events to analytics, under the reporter's origin. */
public class AnalyticsEventLogger implements CrumbSource {

    public static final String ORIGIN = "clx";

    public final AnalyticsBridge analytics;

    public AnalyticsEventLogger(AnalyticsBridge analytics) {
        this.analytics = analytics;
    }

    @Override
    public void logEvent(String name, Bundle params) {
        analytics.logEvent(ORIGIN, name, params);
    }
}
