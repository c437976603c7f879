/*
 * Adapts an Android `Handler` to the `Executor` interface, so each submitted task runs on the
 * handler's looper thread.
 */
package app.compat;

import android.os.Handler;

import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

public class HandlerExecutor implements Executor {
    public final Handler handler;

    public HandlerExecutor(Handler handler2) {
        Objects.requireNonNull(handler2);
        this.handler = handler2;
    }

    @Override
    public void execute(Runnable command) {
        Handler handler2 = this.handler;
        Objects.requireNonNull(command);
        // `Handler.post` returns false when its looper is quitting. That case is reported as
        // `RejectedExecutionException`, as the `Executor` contract expects.
        if (!handler2.post(command)) {
            throw new RejectedExecutionException(this.handler + " is shutting down");
        }
    }
}
