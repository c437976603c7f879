package listeners;

import com.google.android.exoplayer2.util.ListenerSet;

/** The player's listener set under the name the dispatch classes use: an event is handed to each listener. */
public final class ListenerQueue {

    private ListenerQueue() {
    }

    public interface Event<T> extends ListenerSet.Event<T> {
    }
}
