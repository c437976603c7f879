/*
 * Feedback listener for the debug settings screen. Every callback writes a debug log line; errors
 * go to the error log. `onEvent` also records one analytics event through the host fragment's
 * `activity` when a specific event pair arrives.
 */
package app.login;

import android.text.TextUtils;

import feedback.FeedbackListener;
import strings.StringDecoder;

import whatsapp.scan.whatscan.util.AnalyticsHelper;
import whatsapp.scan.whatscan.util.AppLogger;

public class LoggingCallback implements FeedbackListener {
    public final DebugSettingsFragment host;

    public LoggingCallback(DebugSettingsFragment f) {
        this.host = f;
    }

    @Override
    public void onRated(int i) {
        AppLogger.logDebug(StringDecoder.decode("", "") + i);
    }

    @Override
    public void onDismissed() {
        AppLogger.logDebug(StringDecoder.decode("", ""));
    }

    @Override
    public void onEvent(String str, String str2, String str3) {
        AppLogger.logDebug(StringDecoder.decode("", "") + str + "   " + str2 + "    " + str3);
        // All three conditions must hold. The first two strings must equal decoded constants, and
        // `TextUtils.isEmpty` accepts either null or "" for the third.
        if (StringDecoder.decode("", "").equals(str) && StringDecoder.decode("", "").equals(str2)
                && TextUtils.isEmpty(str3)) {
            AnalyticsHelper.logEventWithValue(host.activity, StringDecoder.decode("", ""),
                    StringDecoder.decode("", ""));
        }
    }

    @Override
    public void onError(Throwable throwable) {
        AppLogger.logError(throwable);
    }
}
