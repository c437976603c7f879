package messaging;

/** A message channel from the Flutter side, as its handlers see it. */
public final class MessageChannel {

    private MessageChannel() {
    }

    public interface MessageHandler {
        void onMessage(Object message, Reply reply);
    }

    public interface Reply {
        void reply(Object reply);
    }
}
