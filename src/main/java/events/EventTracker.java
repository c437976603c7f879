package events;

import android.content.Context;

import whatsapp.scan.whatscan.util.AnalyticsHelper;

/** Sends the app's one-value analytics events. */
public class EventTracker {

    public static final EventTracker instance = new EventTracker();

    /** Logs the event with one parameter: category = value. */
    public static void report(Context context, String eventName, String category, String value) {
        AnalyticsHelper.logEventWithParams(context, eventName, new String[]{category}, new Object[]{value});
    }
}
