/*
 * Records the load outcome on SplashActivity.timeoutFallback: onInitialized and onSuccess set it
 * to true and onFailure sets it to false, each with a debug log line.
 */
package app.feedback;

import app.loader.LoadCallback;
import whatsapp.scan.whatscan.ui.activity.SplashActivity;
import whatsapp.scan.whatscan.util.AppLogger;
import strings.StringDecoder;

public class SplashCallback implements LoadCallback {

    public final SplashActivity activity;

    public SplashCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInitialized() {
        AppLogger.logDebug(StringDecoder.decode("", ""));
        this.activity.timeoutFallback = true;
    }

    @Override
    public void onFailure(Exception exception) {
        // The flag is cleared before the log call so that the outcome is recorded even if building
        // the log message fails.
        this.activity.timeoutFallback = false;
        AppLogger.logDebug(StringDecoder.decode("", "") + exception);
    }

    @Override
    public void onSuccess(String result) {
        AppLogger.logDebug(StringDecoder.decode("", ""));
        this.activity.timeoutFallback = true;
    }
}
