package remote;

/** A call made on a remote client; its handler gets the listener and the outcome of the call. */
public final class RemoteCall {

    private RemoteCall() {
    }

    public interface Handler {
        void accept(Object listener, Object outcome);
    }
}
