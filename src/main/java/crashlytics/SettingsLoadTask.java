/*
 * When its flag is set, starts a background initialization call for the crash reporter core with
 * the given settings callback. It posts a SubmitTaskRunnable onto the core's background executor
 * and returns at once, so call() never waits for that work and always yields null. With the flag
 * off it does nothing.
 */
package crashlytics;

import crashcore.BackgroundInitCall;
import crashcore.CrashReporterCore;
import crashcore.ExecutorHolder;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

import runners.SubmitTaskRunnable;

import tasks.TaskSource;

public class SettingsLoadTask implements Callable {

    public final boolean shouldFetch;

    public final CrashReporterCore controller;

    public final com.google.firebase.crashlytics.internal.settings.a settingsCallback;

    public SettingsLoadTask(boolean shouldFetch, CrashReporterCore controller, com.google.firebase.crashlytics.internal.settings.a settingsCallback) {
        this.shouldFetch = shouldFetch;
        this.controller = controller;
        this.settingsCallback = settingsCallback;
    }

    @Override
    public Object call() throws Exception {
        if (this.shouldFetch) {
            CrashReporterCore controller = this.controller;
            com.google.firebase.crashlytics.internal.settings.a settingsCallback = this.settingsCallback;
            Executor executor = controller.backgroundExecutor;
            BackgroundInitCall initCall = new BackgroundInitCall(controller, settingsCallback);
            ExecutorService sharedExecutor = ExecutorHolder.sharedExecutor;
            TaskSource taskSource = new TaskSource<>();
            // The runnable gets the same executor and a fresh TaskSource. That TaskSource is not
            // returned, so callers of call() cannot observe completion through it.
            executor.execute(new SubmitTaskRunnable(initCall, executor, taskSource, 1));
            return null;
        } else {
            return null;
        }
    }
}
