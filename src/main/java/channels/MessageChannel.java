package channels;

/** A message channel to the UI side, as its senders see it. */
public final class MessageChannel {

    private MessageChannel() {
    }

    /** Gets the answer to a message. */
    public interface Reply {
        void onKeyEventResult(Object reply);
    }
}
