package reactive.observers;

import io.reactivex.internal.disposables.DisposableHelper;

import app.queue.FuseableQueue;
import app.queue.FusionQueue;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import mellara.MellaRa;

/**
 * Abstract base observer that forwards to a downstream observer and
 * exposes the upstream's queue for fusion.
 *
 */
public abstract class BasicFuseableObserver<T, R> implements Observer<T>, FuseableQueue<R> {
    /** The downstream observer. */
    public final Observer<? super R> downstream;

    /** The upstream disposable. */
    public Disposable upstream;

    /**
     * The upstream as a fuseable queue, if it is one.
     */
    public FuseableQueue<T> queueDisposable;

    /** True if the sequence is done, used to avoid onXXX after onXXX signals. */
    public boolean done;

    /** The fusion mode granted by the upstream. */
    public int sourceMode;

    /**
     * Construct a BasicFuseableObserver by wrapping the given observer.
     * @param downstream the observer, not null (not verified)
     */
    public BasicFuseableObserver(Observer<? super R> downstream) {
        this.downstream = downstream;
    }

    @Override
    public final void onSubscribe(Disposable d) {
        if (DisposableHelper.validate(this.upstream, d)) {
            this.upstream = d;
            if (d instanceof FuseableQueue) {
                this.queueDisposable = (FuseableQueue<T>)d;
            }

            downstream.onSubscribe(this);
        }
    }

    @Override
    public void onError(Throwable t) {
        if (done) {
            MellaRa.onError(t);
            return;
        }
        done = true;
        downstream.onError(t);
    }

    @Override
    public void onComplete() {
        if (done) {
            return;
        }
        done = true;
        downstream.onComplete();
    }

    @Override
    public final boolean offer(R v) {
        throw new UnsupportedOperationException("Should not be called!");
    }

    @Override
    public void clear() {
        queueDisposable.clear();
    }

    @Override
    public boolean isEmpty() {
        return queueDisposable.isEmpty();
    }

    @Override
    public void dispose() {
        upstream.dispose();
    }

    @Override
    public boolean isDisposed() {
        return upstream.isDisposed();
    }

    /**
     * Requests fusion from the upstream queue unless the mode has flag 4 set,
     * and remembers a granted mode in sourceMode.
     * @param mode the requested fusion mode
     * @return the mode granted by the upstream, or 0 if none
     */
    public final int establishFusion(int mode) {
        FusionQueue qs = queueDisposable;
        if (qs != null) {
            if ((mode & 4) == 0) {
                int m = qs.requestFusion(mode);
                if (m != 0) {
                    sourceMode = m;
                }
                return m;
            }
        }
        return 0;
    }
}
