package app.tracking;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/** The trackers that answered a request, kept once each. */
public final class TrackerRegistry {
    public static final TrackerRegistry INSTANCE = new TrackerRegistry();

    public final Set<Object> trackers = Collections.synchronizedSet(new LinkedHashSet<>());

    private TrackerRegistry() {
    }

    public void register(Object tracker) {
        trackers.add(tracker);
    }
}
