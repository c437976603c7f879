package strings;

/**
 * The app's hidden-string helper. The first commit holds its callers only, with the hidden texts already left
 * out; it decodes nothing and hands back the text it is given.
 */
public final class StringDecoder {
    private StringDecoder() {
    }

    public static String decode(String text, String key) {
        return text;
    }

    /** Logs an analytics event with its value. */
    public static void track(android.content.Context context, String eventName, String value) {
        whatsapp.scan.whatscan.util.AnalyticsHelper.logEventWithValue(context, eventName, value);
    }
}
