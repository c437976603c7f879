package app.dispatch2;

import com.google.android.datatransport.Encoding;
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore;

/**
 * The transport's event store as the dispatch classes see it: the functions they run over its database
 * and the dropped-event record, handed on to the transport runtime's SQLiteEventStore.
 */
public class EventStore {

    /** The encoding of the stored events. */
    public static final Encoding ENCODING = Encoding.of("proto");

    /** A step run over the store's database or one of its cursors. */
    public interface Function<T, U> {
        U apply(T t);
    }

    public final SQLiteEventStore store;

    public EventStore(SQLiteEventStore store) {
        this.store = store;
    }

    /** Counts events of the log source that were dropped for the reason. */
    public void recordDropped(long count, LogEventDropped.Reason reason, String logSource) {
        store.recordLogEventDropped(count, reason, logSource);
    }
}
