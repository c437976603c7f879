package analytics;

import whatsapp.scan.whatscan.MyApp;
import whatsapp.scan.whatscan.util.AnalyticsHelper;

/** Sends an analytics event from code that holds no context (the app's context is used). */
public class AnalyticsTracker {
    private static AnalyticsTracker instance;

    public static synchronized AnalyticsTracker getInstance() {
        if (instance == null) {
            instance = new AnalyticsTracker();
        }
        return instance;
    }

    public void logEvent(String eventName) {
        AnalyticsHelper.logEvent(MyApp.appContext, eventName);
    }
}
