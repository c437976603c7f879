package deferred;

/** Gives a value. */
public interface ValueProvider<T> {
    T get();
}
