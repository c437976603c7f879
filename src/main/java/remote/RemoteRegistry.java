package remote;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

/** The remote clients in use; a client is released once its call has ended. */
public final class RemoteRegistry {

    public static final RemoteRegistry INSTANCE = new RemoteRegistry();

    private final Set<RemoteClient> active = Collections.newSetFromMap(new IdentityHashMap<>());

    private RemoteRegistry() {
    }

    public synchronized void acquire(RemoteClient client) {
        active.add(client);
    }

    public synchronized void release(RemoteClient client) {
        active.remove(client);
    }
}
