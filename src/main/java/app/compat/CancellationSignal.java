/*
 * Lets one thread cancel an operation and have a registered listener notified exactly once, while
 * other threads may swap the listener at any time. `cancel` and `setOnCancelListener` share the
 * `cancelled`, `running` and `listener` fields under this object's monitor. The `running` flag and
 * `wait`/`notifyAll` make a listener swap block until an in-progress callback has returned.
 */
package app.compat;

public final class CancellationSignal {
    public boolean cancelled;
    public OnCancelListener listener;
    public boolean running;

    public interface OnCancelListener {

        void onCancel();
    }

    public void cancel() {
        OnCancelListener listener2;
        // The flags are set and the listener captured under the lock, but the callback runs after
        // the lock is released, so a listener that calls back into this object cannot deadlock.
        synchronized (this) {
            if (this.cancelled) {
                return;
            }
            this.cancelled = true;
            this.running = true;
            listener2 = this.listener;
        }
        if (listener2 != null) {
            try {
                listener2.onCancel();
            } catch (Throwable t) {
                // `running` is cleared and waiters are woken before the exception is rethrown;
                // otherwise any thread blocked in `setOnCancelListener` would wait forever.
                synchronized (this) {
                    this.running = false;
                    notifyAll();
                }
                throw t;
            }
        }
        synchronized (this) {
            this.running = false;
            notifyAll();
        }
    }

    public void setOnCancelListener(OnCancelListener listener2) {
        synchronized (this) {
            // Blocks while a `cancel` callback is in flight, so the old listener is never replaced
            // mid-call.
            while (this.running) {
                try {
                    wait();
                } catch (InterruptedException e) {
                }
            }
            if (this.listener == listener2) {
                return;
            }
            this.listener = listener2;
            // If cancellation already happened, a newly set non-null listener is called at once,
            // outside the lock. Re-setting the same listener returns early and does not fire it
            // again.
            if (!this.cancelled || listener2 == null) {
                return;
            }
        }
        listener2.onCancel();
    }
}
