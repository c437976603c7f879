package deferred;

/** A value that may become available later; its handlers are called once it is. */
public interface DeferredValue<T> {

    interface Handler<T> {
        void handle(ValueProvider<T> provider);
    }

    void whenAvailable(Handler<T> handler);
}
