package components;

/** A class a component needs an instance of. */
public final class Requirement {

    public final Class<?> type;

    private Requirement(Class<?> type) {
        this.type = type;
    }

    public static Requirement required(Class<?> type) {
        return new Requirement(type);
    }
}
