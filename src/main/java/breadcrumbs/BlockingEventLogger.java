/*
 * Wraps another CrumbSource so that each logEvent call blocks until onEventLogged is called or the
 * timeout passes. Calls are serialized on a private lock. The current call's latch is kept in a
 * field that onEventLogged counts down, and the field is cleared once the wait ends.
 */
package breadcrumbs;

import android.os.Bundle;
import android.util.Log;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import crumbs.CrumbSource;

/** Logs an event and waits (up to the timeout) until analytics reports it logged. */
public class BlockingEventLogger implements CrumbSource {

    public final CrumbSource logger;
    public final int timeout;
    public final TimeUnit timeUnit;
    private final Object lock = new Object();
    private CountDownLatch latch;

    public BlockingEventLogger(CrumbSource logger, int timeout, TimeUnit timeUnit) {
        this.logger = logger;
        this.timeout = timeout;
        this.timeUnit = timeUnit;
    }

    @Override
    public void logEvent(String name, Bundle params) {
        synchronized (lock) {
            // A fresh latch is made for each event, before the event is sent, so a confirmation
            // that arrives during logEvent is not lost.
            latch = new CountDownLatch(1);
            logger.logEvent(name, params);
            try {
                if (!latch.await(timeout, timeUnit)) {
                    Log.w("FirebaseCrashlytics", "Timeout exceeded while awaiting app exception callback from Analytics listener.");
                }
            } catch (InterruptedException e) {
                // The interrupt flag is restored so callers still see the interruption; the wait
                // just ends early.
                Thread.currentThread().interrupt();
            }
            latch = null;
        }
    }

    /** Analytics has logged the event. */
    public void onEventLogged() {
        // The field is read once into a local, so a reset to null between the check and countDown
        // cannot throw; a confirmation while no call is waiting is ignored.
        CountDownLatch current = latch;
        if (current != null) {
            current.countDown();
        }
    }
}
