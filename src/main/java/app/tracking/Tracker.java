package app.tracking;

import java.util.HashMap;
import java.util.HashSet;

/**
 * A tracker that answers requests for its data ({@link TrackerRequest}); an answer hands its listener an
 * {@link Entry}. The groups' members are kept by group id.
 */
public class Tracker {
    public static final HashMap<Integer, HashSet<Integer>> GROUP_MEMBERS = new HashMap<>();

    /** One entry of a tracker's data, as handed to a request's listener. */
    public static final class Entry {
    }
}
