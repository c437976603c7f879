package app.store;

import app.transport.DeliveryContext;

/** The stored events' destinations: those that still have events to deliver. */
public interface ContextStore {
    Iterable<DeliveryContext> loadActiveContexts();
}
