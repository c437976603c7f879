package analytics;

import android.content.Context;

import whatsapp.scan.whatscan.util.AnalyticsHelper;

/** The ad events sent to the analytics, each with the adapter that raised it; off when the app's analytics are. */
public class AdAnalytics {
    private static AdAnalytics instance;

    /** -1 before init, then 1 when the events are sent, 0 when not. */
    public int enabledState = -1;

    public static synchronized AdAnalytics getInstance() {
        if (instance == null) {
            instance = new AdAnalytics();
        }
        return instance;
    }

    public void init(Context context) {
        enabledState = AnalyticsHelper.isEnabled(context) ? 1 : 0;
    }

    public void logEvent(Context context, String adapterName, String event) {
        AnalyticsHelper.logEventWithParams(context, AnalyticsHelper.toKey(event),
                new String[]{"adapter"}, new Object[]{AnalyticsHelper.toValue(String.valueOf(adapterName))});
    }
}
