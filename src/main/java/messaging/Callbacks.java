package messaging;

/** The callbacks of the Flutter bridge's message handlers. */
public final class Callbacks {

    private Callbacks() {
    }

    /** Gets the answer to a message. */
    public interface Reply {
        void reply(Object reply);
    }

    /** Handles a message and answers it (with the value, or with the error as a list). */
    public interface Error {
        void onMessage(Object message, Reply reply);
    }
}
