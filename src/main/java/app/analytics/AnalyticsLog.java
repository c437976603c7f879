/*
 * Writes analytics log lines to the platform log under the FA tag; the three preset loggers are
 * built with this object as their writer.
 */
package app.analytics;

import android.util.Log;

/** The analytics' log, with one logger per level; it writes to the platform log. */
public class AnalyticsLog implements LogWriter {

    public static final String TAG = "FA";

    public final LeveledLogger errorLog = new LeveledLogger(this, Log.ERROR, false, true);
    public final LeveledLogger warningLog = new LeveledLogger(this, Log.WARN, false, true);
    public final LeveledLogger verboseLog = new LeveledLogger(this, Log.VERBOSE, false, false);

    @Override
    public void write(int level, boolean debuggable, boolean loggable, String message, Object first, Object second, Object third) {
        // A loggable call bypasses the check; otherwise Log.isLoggable decides from the tag's
        // configured level.
        if (!loggable && !Log.isLoggable(TAG, level)) {
            return;
        }
        StringBuilder line = new StringBuilder(message == null ? "" : message);
        for (Object value : new Object[] {first, second, third}) {
            if (value != null) {
                // Null values are skipped and ': ' goes in only after existing text; for example,
                // message a with values 1, null, 2 gives a: 1: 2.
                line.append(line.length() == 0 ? "" : ": ").append(value);
            }
        }
        Log.println(level, TAG, line.toString());
    }
}
