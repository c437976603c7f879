/*
 * Default `TaskExecutor`: disk-IO tasks go to a fixed pool of four background threads, and
 * main-thread tasks are posted through a lazily created `Handler` on the main looper. The `lock`
 * object guards only that lazy handler creation. `isMainThread` compares the caller with the main
 * looper's thread.
 */
package app.executor;

import androidx.arch.core.executor.TaskExecutor;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.InvocationTargetException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class DefaultTaskExecutor extends TaskExecutor {
    public final ExecutorService diskExecutor;
    public final Object lock;
    public volatile Handler mainHandler;

    /**
     * Builds an asynchronous handler, whose messages are not held back by synchronization
     * barriers. API 28+ has a public factory for this. Older versions reach the hidden `(Looper,
     * Callback, boolean)` constructor by reflection, and fall back to an ordinary `Handler` if
     * that lookup or call fails.
     */
    public static Handler createHandler(Looper looper) {
        if (Build.VERSION.SDK_INT >= 28) {
            return Handler.createAsync(looper);
        }
        try {
            return (Handler) Handler.class.getDeclaredConstructor(Looper.class, Handler.Callback.class, Boolean.TYPE).newInstance(looper, null, true);
        } catch (IllegalAccessException | InstantiationException | NoSuchMethodException unused) {
            return new Handler(looper);
        } catch (InvocationTargetException e) {
            return new Handler(looper);
        }
    }

    public DefaultTaskExecutor() {
        this.lock = new Object();
        // At most four tasks run at once; extra tasks queue. Threads are named from a per-pool
        // counter, for example `arch_disk_io_0` for the first thread created and `arch_disk_io_1`
        // for the second.
        this.diskExecutor = Executors.newFixedThreadPool(4, new ThreadFactory() {
            public final AtomicInteger counter = new AtomicInteger(0);

            @Override
            public Thread newThread(Runnable r) {
                Thread thread = new Thread(r);
                thread.setName(String.format("arch_disk_io_%d", new Object[]{Integer.valueOf(this.counter.getAndIncrement())}));
                return thread;
            }
        });
    }

    @Override
    public void executeOnDiskIO(Runnable runnable) {
        this.diskExecutor.execute(runnable);
    }

    @Override
    public boolean isMainThread() {
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }

    @Override
    public void postToMainThread(Runnable runnable) {
        // Lazy creation with double-checked locking on `lock`. `mainHandler` is volatile, so other
        // threads see the fully built handler without taking the lock.
        if (this.mainHandler == null) {
            synchronized (this.lock) {
                if (this.mainHandler == null) {
                    this.mainHandler = createHandler(Looper.getMainLooper());
                }
            }
        }
        // The boolean result of `post` is ignored, so a task posted while the main looper is
        // quitting is dropped silently.
        this.mainHandler.post(runnable);
    }
}
