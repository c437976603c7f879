/*
 * Logs a failed settings fetch together with its exception and returns null in every case, so the
 * continuation never rethrows the failure.
 */
package crashlytics;

import android.util.Log;

import com.google.android.gms.tasks.Task;
import tasks.TaskContinuation;

public class SettingsFetchErrorLogger implements TaskContinuation<Void, Object> {
    @Override
    public Object then(Task<Void> task) throws Exception {
        if (!task.isSuccessful()) {
            Log.e("FirebaseCrashlytics", "Error fetching settings.", task.getException());
        }
        return null;
    }
}
