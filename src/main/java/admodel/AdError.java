package admodel;

/** Why an ad (or one step of a waterfall) failed: a message for the log and the listeners. */
public class AdError {
    public final String message;

    public AdError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return message;
    }
}
