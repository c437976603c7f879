package analytics;

import android.os.Bundle;

import crashreport.AnalyticsListener;

/** The analytics service as the crash reporter sees it: it logs events and tells a listener of logged ones. */
public interface AnalyticsBridge {

    /** A listener's registration. */
    interface Handle {
        void unregister();
    }

    /** Registers the listener of the events logged with the origin; null if one is registered already. */
    Handle registerListener(String origin, AnalyticsListener listener);

    void logEvent(String origin, String name, Bundle params);
}
