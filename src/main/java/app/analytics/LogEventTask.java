package app.analytics;

import android.os.Bundle;

/** Logs an event, on the analytics' thread, with the host the config is bound to. */
public class LogEventTask implements Runnable {

    public final PrefsConfig config;
    public final String appId;
    public final Bundle params;

    public LogEventTask(PrefsConfig config, String appId, Bundle params) {
        this.config = config;
        this.appId = appId;
        this.params = params;
    }

    @Override
    public void run() {
        ((AnalyticsHost) config.store).logEvent(appId, params);
    }
}
