package callback;

/** A preview screen whose pages report a tap: the screen shows its controls again and restarts their hide timer. */
public interface RestartListener {
    void onRestartTimer();
}
