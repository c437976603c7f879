package callbacks;

/** Told whether a full screen ad showed, and (when it did) when it closed. */
public interface ShowCallback {
    void onShowResult(boolean shown);

    void onAdClosed();
}
