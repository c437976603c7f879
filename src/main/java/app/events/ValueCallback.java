package app.events;

/** Receives the value a call completed with. */
public interface ValueCallback {
    void onComplete(Object value);
}
