package app.configdata;

import java.util.Collections;
import java.util.Map;

/** One set of remote settings and the time it was fetched. */
public final class SettingsSnapshot {
    public final Map<String, String> values;
    public final long fetchTime;

    public SettingsSnapshot(Map<String, String> values, long fetchTime) {
        this.values = Collections.unmodifiableMap(values);
        this.fetchTime = fetchTime;
    }
}
