package events;

import android.app.Activity;
import android.content.Context;

import whatsapp.scan.whatscan.util.AnalyticsHelper;

/** Sends the app's one-value analytics events. */
public class EventTracker {

    public static final EventTracker instance = new EventTracker();

    /** Reports that the screen was opened: an event named after its class. */
    public static void register(Activity activity) {
        AnalyticsHelper.logEvent(activity, AnalyticsHelper.toKey(activity.getClass().getSimpleName()));
    }

    /** Logs the event with one parameter: category = value. */
    public static void report(Context context, String eventName, String category, String value) {
        AnalyticsHelper.logEventWithParams(context, eventName, new String[]{category}, new Object[]{value});
    }
}
