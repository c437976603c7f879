package app.analytics;

/** A flag's value, with its default until one is set. */
public class FlagHolder {
    public volatile Object value;

    public FlagHolder(Object defaultValue) {
        this.value = defaultValue;
    }

    public Object get() {
        return value;
    }
}
