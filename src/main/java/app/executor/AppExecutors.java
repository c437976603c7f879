package app.executor;

import java.util.concurrent.Executor;

public class AppExecutors extends android.support.v4.media.a {
    public static volatile AppExecutors instance = null;
    public static final Executor mainExecutor = new Executor() {
        @Override
        public void execute(Runnable command) {
            AppExecutors.getInstance().delegate.d(command);
        }
    };
    public android.support.v4.media.a delegate = new DefaultTaskExecutor();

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
    public void d(Runnable runnable) {
        delegate.d(runnable);
    }

    @Override
    public boolean g() {
        return delegate.g();
    }

    @Override
    public void j(Runnable runnable) {
        delegate.j(runnable);
    }
}
