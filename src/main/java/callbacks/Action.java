package callbacks;

/** An action to run, such as the callback run once a message to the Flutter side is answered. */
public interface Action {
    void invoke();
}
