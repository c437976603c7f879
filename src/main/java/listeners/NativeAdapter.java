package listeners;

import com.google.android.exoplayer2.util.ListenerSet;

/** The player's listener set under the name the dispatch classes use: an event is handed to each listener. */
public final class NativeAdapter {

    private NativeAdapter() {
    }

    public interface Callback<T> extends ListenerSet.Event<T> {
    }
}
