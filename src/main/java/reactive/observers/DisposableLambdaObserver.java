/*
 * Wraps a downstream observer so that a consumer sees the upstream disposable before the
 * downstream is subscribed, and an action runs once when disposal happens. Terminal signals and
 * disposal all set upstream to DISPOSED, so the action and the downstream's onError or onComplete
 * run at most once.
 */
package reactive.observers;

import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.disposables.EmptyDisposable;

import app.func.ThrowingConsumer;
import app.func.ThrowingRunnable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import mellara.MellaRa;
import strings.StringDecoder;

/**
 * Observer that passes the upstream disposable to a consumer on subscription
 * and runs an action before disposing the upstream.
 *
 */
public final class DisposableLambdaObserver<T> implements Observer<T>, Disposable {
    public final Observer<? super T> downstream;
    public final ThrowingConsumer<? super Disposable> onSubscribeConsumer;
    public final ThrowingRunnable disposeAction;

    public Disposable upstream;

    public DisposableLambdaObserver(Observer<? super T> downstream, ThrowingConsumer<? super Disposable> onSubscribe, ThrowingRunnable onDispose) {
        this.downstream = downstream;
        this.onSubscribeConsumer = onSubscribe;
        this.disposeAction = onDispose;
    }

    @Override
    public void onSubscribe(Disposable d) {
        try {
            onSubscribeConsumer.accept(d);
        } catch (Throwable ex) {
            // A fatal error is rethrown. Otherwise the upstream is disposed and the downstream
            // gets a subscription that is already done, followed by the error.
            io.reactivex.exceptions.Exceptions.throwIfFatal(ex);
            d.dispose();
            upstream = DisposableHelper.DISPOSED;
            EmptyDisposable.error(ex, downstream);
            return;
        }
        // validate refuses a second subscription when upstream is already set.
        if (DisposableHelper.validate(this.upstream, d)) {
            this.upstream = d;
            downstream.onSubscribe(this);
        }
    }

    @Override
    public void onNext(T t) {
        downstream.onNext(t);
    }

    @Override
    public void onError(Throwable t) {
        if (upstream != DisposableHelper.DISPOSED) {
            upstream = DisposableHelper.DISPOSED;
            downstream.onError(t);
        } else {
            // An error after termination or disposal goes to the global handler instead.
            MellaRa.onError(t);
        }
    }

    @Override
    public void onComplete() {
        if (upstream != DisposableHelper.DISPOSED) {
            upstream = DisposableHelper.DISPOSED;
            downstream.onComplete();
        }
    }

    @Override
    public void dispose() {
        Disposable d = upstream;
        if (d == DisposableHelper.DISPOSED) {
            return;
        }
        // upstream is marked before the action runs, so a repeated call returns early and does not
        // run the action again. An exception from the action is reported, but the upstream is
        // still disposed.
        upstream = DisposableHelper.DISPOSED;
        try {
            disposeAction.run();
        } catch (Throwable e) {
            io.reactivex.exceptions.Exceptions.throwIfFatal(e);
            MellaRa.onError(e);
        }
        d.dispose();
    }

    @Override
    public boolean isDisposed() {
        // Once terminated, this checks the DISPOSED marker.
        return upstream.isDisposed();
    }

}
