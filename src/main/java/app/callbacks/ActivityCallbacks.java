package app.callbacks;

/** A screen that leaves the app for a system screen and says whether it is back in its normal state. */
public interface ActivityCallbacks {

    /** False while the screen waits for the user to come back from a system screen it opened. */
    boolean isAllowed();
}
