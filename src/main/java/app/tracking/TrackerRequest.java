package app.tracking;

/** A request for a tracker's data. */
public final class TrackerRequest {
    private TrackerRequest() {
    }

    /** Receives the listener to answer and the entry found. */
    public interface Callback {
        void onResult(Object listener, Object entry);
    }
}
