package app.validation;

/** Checks a value before it is logged. */
public final class UriValidator {
    private UriValidator() {
    }

    /** Throws when the value is null. */
    public static void validate(String value) {
        if (value == null) {
            throw new NullPointerException("uri value is null");
        }
    }
}
