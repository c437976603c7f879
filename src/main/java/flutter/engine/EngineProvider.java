/*
 * Holds one process-wide set of Flutter engine parts. On first use, getInstance fills a Builder
 * with defaults: a FlutterJNI.c_2 callbacks object, a cached thread pool whose threads come from
 * WorkerThreadFactory, and a FlutterEngineCore built on a new FlutterJNI and that pool. It wraps
 * these parts in an EngineProvider stored in the static instance field, and later calls return
 * that same object.
 */
package flutter.engine;

import flutterconfig.EngineConfig;

import flutterloader.FlutterEngineCore;

import io.flutter.embedding.engine.FlutterJNI;

import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public final class EngineProvider {

    public FlutterEngineCore engine;
    public FlutterJNI.c_2 callbacks;
    public ExecutorService executor;

    private EngineProvider(FlutterEngineCore engine,
                           final EngineConfig engineConfig,
                           FlutterJNI.c_2 callbacks,
                           ExecutorService executor) {

        this.engine = engine;
        this.callbacks = callbacks;
        this.executor = executor;
    }

    public static EngineProvider instance;

    /**
     * Returns the shared instance, creating it with default parts on first use.
     */
    public static EngineProvider getInstance() {
        // A fresh Builder has all three fields null, so every default below is created. The
        // executor is created before the engine because the engine is built on it.
        if (instance == null) {
            Builder builder = new Builder();

            if (builder.callbacks == null) {
                builder.callbacks = new FlutterJNI.c_2();
            }

            if (builder.executor == null) {
                builder.executor = Executors.newCachedThreadPool(builder.new WorkerThreadFactory());
            }

            if (builder.engine == null) {
                // This throws NullPointerException if callbacks is null; it was assigned just
                // above.
                Objects.requireNonNull(builder.callbacks);
                builder.engine = new FlutterEngineCore(new FlutterJNI(), builder.executor);
            }

            // The engine config argument is passed as null.
            instance = new EngineProvider(builder.engine, null, builder.callbacks, builder.executor);
        }

        return instance;
    }

    public static final class Builder {

        public FlutterJNI.c_2 callbacks;
        public ExecutorService executor;
        public FlutterEngineCore engine;

        public Builder() {}

        /**
         * This is an inner class, so it is created through an existing Builder with builder.new.
         */
        public class WorkerThreadFactory implements ThreadFactory {

            /**
             * The counter goes up once per thread created, so names run flutter-worker-0,
             * flutter-worker-1 and so on. A cached pool creates threads only when no idle one is
             * free.
             */
            public int threadCount = 0;

            public WorkerThreadFactory() {}

            @Override
            public Thread newThread(Runnable runnable) {
                final Thread result = new Thread(runnable);

                result.setName("flutter-worker-" + threadCount++);

                return result;
            }
        }
    }
}
