package keyevents;

/** The answers to key events handed to the UI side: whether it handled each one. */
public final class KeyEvents {

    private KeyEvents() {
    }

    /** Waits for the answer to one key event. */
    public interface ResponseHandler {
    }

    /** Gets whether the key event was handled. */
    public interface Callback {
        void onKeyEventHandled(boolean handled);
    }
}
