package app.store;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.List;

import app.config.RemoteSettings;
import app.configdata.SettingsSnapshot;

/**
 * Activates fetched remote settings once both slots are read: when the fetched set is newer than the active one
 * it becomes the active one. The result tells whether anything was activated.
 */
public final class ActivationStep implements Continuation<List<Task<?>>, Task<Boolean>> {
    public final RemoteSettings settings;
    public final Task<SettingsSnapshot> fetchedTask;
    public final Task<SettingsSnapshot> activatedTask;

    public ActivationStep(RemoteSettings settings, Task<SettingsSnapshot> fetchedTask, Task<SettingsSnapshot> activatedTask) {
        this.settings = settings;
        this.fetchedTask = fetchedTask;
        this.activatedTask = activatedTask;
    }

    @Override
    public Task<Boolean> then(Task<List<Task<?>>> allRead) {
        if (!fetchedTask.isSuccessful() || fetchedTask.getResult() == null) {
            return Tasks.forResult(false);
        }
        SettingsSnapshot fetched = fetchedTask.getResult();
        if (activatedTask.isSuccessful()) {
            SettingsSnapshot active = activatedTask.getResult();
            if (active != null && fetched.fetchTime <= active.fetchTime) {
                return Tasks.forResult(false);
            }
        }
        return settings.activatedCache.put(fetched).continueWith(settings.executor, stored -> stored.isSuccessful());
    }
}
