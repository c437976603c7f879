package keyhandling;

import keyevents.KeyEvents;

/** Waits for the answer to one key event and hands it to the callback. */
public class ResponseCallbackHolder implements KeyEvents.ResponseHandler {

    public final KeyEvents.Callback callback;

    public ResponseCallbackHolder(KeyEvents.Callback callback) {
        this.callback = callback;
    }
}
