package app.check;

/** Argument checks that throw with the given message. */
public final class Checks {
    private Checks() {
    }

    /** Throws a NullPointerException with the message when the value is null. */
    public static <T> T checkNotNull(T value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }

    /** Throws an IllegalArgumentException with the message when the condition does not hold. */
    public static void checkArgument(boolean condition, Object message) {
        if (!condition) {
            throw new IllegalArgumentException(String.valueOf(message));
        }
    }
}
