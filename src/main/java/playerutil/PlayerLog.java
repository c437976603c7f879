/*
 * Static-only helper that passes a tag and message to Android's warning log.
 */
package playerutil;

import android.util.Log;

/** The player's log. */
public final class PlayerLog {

    private PlayerLog() {
    }

    public static void warn(String tag, String message) {
        Log.w(tag, message);
    }
}
