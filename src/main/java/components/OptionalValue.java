/*
 * Holds a provider that is set once and passes it to waiting handlers. The handler list and the
 * provider check share one lock, so each handler is called exactly once: either from set, or
 * directly when it registers after set.
 */
package components;

import java.util.ArrayList;
import java.util.List;

import deferred.DeferredValue;
import deferred.ValueProvider;

/**
 * A component that may be missing: it gives null until set, and calls the handlers waiting for it once set
 * (at once for a handler added after).
 */
public class OptionalValue<T> implements DeferredValue<T>, ValueProvider<T> {

    private final List<Handler<T>> handlers = new ArrayList<>();
    /**
     * Volatile so get can read it without taking the lock; null until set.
     */
    private volatile ValueProvider<T> provider;

    @Override
    public T get() {
        ValueProvider<T> current = provider;
        return current == null ? null : current.get();
    }

    @Override
    public void whenAvailable(Handler<T> handler) {
        onAvailable(handler);
    }

    public void onAvailable(Handler<T> handler) {
        ValueProvider<T> current;
        synchronized (this) {
            current = provider;
            if (current == null) {
                handlers.add(handler);
                return;
            }
        }
        // Runs outside the lock, on the registering thread, once a provider exists.
        handler.handle(current);
    }

    public void set(ValueProvider<T> value) {
        List<Handler<T>> waiting;
        synchronized (this) {
            if (provider != null) {
                throw new IllegalStateException("provide() can be called only once.");
            }
            provider = value;
            // Handlers are copied and cleared under the lock, then called outside it on the thread
            // that calls set.
            waiting = new ArrayList<>(handlers);
            handlers.clear();
        }
        for (Handler<T> handler : waiting) {
            handler.handle(value);
        }
    }
}
