package android.support.v4.media;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/** Base of the app's Rx observers: subclasses override onNext (and onError where they handle it). */
public abstract class a implements Observer<Object> {

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(Object obj) {
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onComplete() {
    }
}
