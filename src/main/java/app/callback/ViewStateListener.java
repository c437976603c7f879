package app.callback;

/** Told when the home screen's native ad is shown in its place or taken away. */
public interface ViewStateListener {
    void onShown();

    void onHidden();
}
