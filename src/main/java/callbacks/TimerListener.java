package callbacks;

/** Shows the controls and restarts their hide timer, or hides them at once when they show. */
public interface TimerListener {
    void restartTimer();
}
