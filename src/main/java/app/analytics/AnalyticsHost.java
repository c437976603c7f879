package app.analytics;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Runs the analytics' work on its own thread and keeps the events logged, by app id, in the order logged. */
public class AnalyticsHost {

    /** A logged event. */
    public static final class LoggedEvent {
        public final String appId;
        public final Bundle params;

        LoggedEvent(String appId, Bundle params) {
            this.appId = appId;
            this.params = params;
        }
    }

    public final AnalyticsCore core;
    private final ExecutorService scheduler = Executors.newSingleThreadExecutor();
    private final List<LoggedEvent> events = new ArrayList<>();

    public AnalyticsHost(AnalyticsCore core) {
        this.core = core;
    }

    public Executor getScheduler() {
        return scheduler;
    }

    public synchronized void logEvent(String appId, Bundle params) {
        events.add(new LoggedEvent(appId, params == null ? new Bundle() : new Bundle(params)));
    }

    public synchronized List<LoggedEvent> getEvents() {
        return new ArrayList<>(events);
    }
}
