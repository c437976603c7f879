/*
 * Provides static hooks for reactive pipelines. onAssembly hands an Observable back unchanged, and
 * createScheduler runs a factory and rethrows its failure through ExceptionHelper. onError handles
 * an error that has nowhere else to go: a null becomes a NullPointerException and types outside a
 * fixed set are wrapped in UndeliverableException. The result is then printed and passed to the
 * current thread's uncaught-exception handler.
 */
package mellara;

import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.MissingBackpressureException;
import io.reactivex.exceptions.OnErrorNotImplementedException;
import io.reactivex.exceptions.UndeliverableException;
import io.reactivex.internal.util.ExceptionHelper;

import java.util.Objects;
import java.util.concurrent.Callable;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

public final class MellaRa {

    /**
     * Returns source itself, so assembly adds no wrapping around any Observable.
     */
    public static <T> Observable<T> onAssembly(Observable<T> source) {
        return source;
    }


    public static Scheduler createScheduler(Callable<Scheduler> factory) {
        Scheduler s;
        try {
            s = factory.call();
            // A factory that returns null fails here, and the catch below rethrows that
            // NullPointerException like any other factory failure.
            Objects.requireNonNull(s, "Scheduler Callable result can't be null");
        } catch (Throwable ex) {
            throw ExceptionHelper.wrapOrThrow(ex);
        }
        return s;
    }


    public static void onError(Throwable error) {

        if (error == null) {
            error = new NullPointerException("onError called with null. Null values are generally not allowed in 2.x operators and sources.");
        } else {
            // Errors of these types go to the handler as they are; anything else is wrapped, so
            // the handler sees UndeliverableException with the original as its cause.
            boolean missingConsumer = error instanceof OnErrorNotImplementedException
                    || error instanceof MissingBackpressureException
                    || error instanceof IllegalStateException
                    || error instanceof NullPointerException
                    || error instanceof IllegalArgumentException
                    || error instanceof CompositeException;

            if (!missingConsumer) {
                error = new UndeliverableException(error);
            }
        }

        error.printStackTrace();
        uncaught(error);
    }

    private static void uncaught(Throwable error) {
        Thread currentThread = Thread.currentThread();
        // When no handler is set on the thread itself, Thread returns its ThreadGroup, which then
        // acts as the handler.
        Thread.UncaughtExceptionHandler handler = currentThread.getUncaughtExceptionHandler();
        handler.uncaughtException(currentThread, error);
    }

}
