package seeking;

/** The seek of a stream without an index: it searches the stream for the position of a time. */
public final class BinarySeeker {

    private BinarySeeker() {
    }

    /** Turns a time (in microseconds) into the value the search looks for in the stream. */
    public interface TimeConverter {
        long convert(long timeUs);
    }
}
