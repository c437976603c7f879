package app.sync;

/** Runs work while holding the store's lock, so that no other work on the store runs at the same time. */
public interface SyncGuard {

    interface CriticalSection<T> {
        T execute();
    }

    <T> T runCriticalSection(CriticalSection<T> section);
}
