/*
 * Sets up RxJava threading for the app: a lazily created shared I/O scheduler backed by a fixed
 * pool of 20 threads, and helpers that run an Observable's upstream on it and deliver results on
 * the Android main thread. The loading and refresh variants attach subscribe, error and next hooks
 * that receive the callback and an optional SwipeRefreshLayout. Every helper except
 * subscribeIoMain ends by binding the stream to an Activity or Fragment lifecycle through
 * bindToLifecycle, which chooses the binding by the runtime type of the object passed in.
 */
package app.rx.schedulers;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.callback.ResultCallback;

import io.reactivex.internal.schedulers.ExecutorScheduler;

import java.util.concurrent.Executors;

import lifecycle.FragmentManagerProvider;

import listener.NextListener;
import app.ui.PaidEventListener;

import app.dispatch2.EventLoader;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.android.RxLifecycleAndroid;

import lifecycle.ActivityLifecycleProvider;
import lifecycle.FragmentLifecycleProvider;

public class RxSchedulers {
    /**
     * Shared I/O scheduler, null until the first ioScheduler() call; being public and static, it
     * can also be assigned from outside, and ioScheduler() then returns that value.
     */
    public static Scheduler ioScheduler;
    public static Scheduler ioScheduler() {
        if (ioScheduler == null) {
            // static read, triggers class initialization
            Scheduler unused = Schedulers.io();
            // Pool size is fixed at 20, so at most 20 upstream tasks run at once and further work
            // waits in the executor's queue.
            ioScheduler = new ExecutorScheduler(Executors.newFixedThreadPool(20), false);
        }
        return ioScheduler;
    }

    /**
     * Only the scheduling is applied here; there is no loading hook and no lifecycle binding.
     */
    public static <T> Observable<T> subscribeIoMain(Observable<T> observable) {
        return observable.subscribeOn(ioScheduler()).observeOn(AndroidSchedulers.mainThread());
    }

    public static <T> Observable<T> subscribeWithLoading(Observable<T> observable, ResultCallback callback) {
        // A null layout means the hooks get no refresh control to update.
        return subscribeWithRefresh(observable, callback, null);
    }

    // 可带刷新控件
    public static <T> Observable<T> subscribeWithRefresh(Observable<T> observable, ResultCallback callback, SwipeRefreshLayout layout) {
        // The subscribeOn(io) nearest the source decides where the source runs; the later
        // subscribeOn(main) makes the subscription, and so the doOnSubscribe hook, run on the main
        // thread, and the error and next hooks run on main because they follow observeOn.
        return observable.subscribeOn(ioScheduler())
                .doOnSubscribe(new PaidEventListener(layout, callback, 4))
                .subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
                .doOnError(new EventLoader(layout, callback))
                .doOnNext(new NextListener(layout, callback, 3))
                .compose(bindToLifecycle(callback));
    }

    // 不带加载框
    public static <T> Observable<T> subscribeWithError(Observable<T> observable, FragmentManagerProvider provider) {
        // The provider must also implement one of the lifecycle provider interfaces, or
        // bindToLifecycle throws.
        return observable.subscribeOn(ioScheduler()).observeOn(AndroidSchedulers.mainThread()).compose(bindToLifecycle(provider));
    }

    // 绑定 Activity / Fragment 的生命周期
    public static <T> LifecycleTransformer<T> bindToLifecycle(Object view) {
        // The Activity check comes first, so an object implementing both interfaces is bound to
        // its Activity lifecycle.
        if (view instanceof ActivityLifecycleProvider) {
            return RxLifecycleAndroid.bindActivity(((ActivityLifecycleProvider) view).lifecycleSubject());
        }
        if (view instanceof FragmentLifecycleProvider) {
            return RxLifecycleAndroid.bindFragment(((FragmentLifecycleProvider) view).lifecycleSubject());
        }
        // This throws while the chain is being assembled, before anything is subscribed.
        throw new IllegalArgumentException("view has no lifecycle");
    }
}
