/*
 * Process-wide `TaskExecutor` singleton that forwards disk-IO work, main-thread checks and
 * main-thread posts to a replaceable `delegate`. By default the delegate is a
 * `DefaultTaskExecutor`. The static `mainExecutor` routes through the singleton, so it always uses
 * whatever delegate is current.
 */
package app.executor;

import androidx.arch.core.executor.TaskExecutor;
import java.util.concurrent.Executor;

public class AppExecutors extends TaskExecutor {
    public static volatile AppExecutors instance = null;
    public static final Executor mainExecutor = new Executor() {
        @Override
        public void execute(Runnable command) {
            // Hands the task to the delegate's disk-IO pool, not to the main thread.
            AppExecutors.getInstance().delegate.executeOnDiskIO(command);
        }
    };
    /**
     * Public and non-final, so every forwarded call uses whatever executor was last assigned here.
     */
    public TaskExecutor delegate = new DefaultTaskExecutor();

    /**
     * Double-checked locking: the volatile field lets the fast path skip the lock once set, and
     * the check inside the lock stops two threads from each creating an instance.
     */
    public static AppExecutors getInstance() {
        if (instance != null) {
            return instance;
        }
        synchronized (AppExecutors.class) {
            if (instance == null) {
                instance = new AppExecutors();
            }
        }
        return instance;
    }

    @Override
    public void executeOnDiskIO(Runnable runnable) {
        delegate.executeOnDiskIO(runnable);
    }

    @Override
    public boolean isMainThread() {
        return delegate.isMainThread();
    }

    @Override
    public void postToMainThread(Runnable runnable) {
        delegate.postToMainThread(runnable);
    }
}
