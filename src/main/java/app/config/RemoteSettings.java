package app.config;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.Executor;

import app.configdata.SettingsSnapshot;

/**
 * Remote settings in two slots: the last fetched set and the active set. Activation (EventAdapter's
 * continuation with ActivationStep) copies a newer fetched set into the active slot.
 */
public final class RemoteSettings {
    public final Executor executor;
    public final Cache fetchedCache = new Cache();
    public final Cache activatedCache = new Cache();

    public RemoteSettings(Executor executor) {
        this.executor = executor;
    }

    /** One slot of settings; its tasks are already complete. */
    public static final class Cache {
        private SettingsSnapshot snapshot;

        public synchronized Task<SettingsSnapshot> get() {
            return Tasks.forResult(snapshot);
        }

        public synchronized Task<SettingsSnapshot> put(SettingsSnapshot snapshot) {
            this.snapshot = snapshot;
            return Tasks.forResult(snapshot);
        }
    }
}
