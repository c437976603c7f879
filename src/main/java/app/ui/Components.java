/*
 * Groups an executor, a context store, an item listener and a sync guard into one immutable holder
 * that callbacks receive as a single object.
 */
package app.ui;

import app.store.ContextStore;
import app.sync.SyncGuard;

import java.util.concurrent.Executor;

public class Components {
    public final Executor executor;
    public final ContextStore loader;
    public final ItemListener listener;
    public final SyncGuard settings;

    public Components(Executor executor, ContextStore loader, ItemListener listener, SyncGuard settings) {
        this.executor = executor;
        this.loader = loader;
        this.listener = listener;
        this.settings = settings;
    }
}
