package app.rx.schedulers;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.callback.ResultCallback;

import io.reactivex.internal.schedulers.ExecutorScheduler;

import java.util.concurrent.Executors;

import lifecycle.FragmentManagerProvider;

import listener.NextListener;
import app.ui.PaidEventListener;

import app.dispatch2.EventLoader;

import ng.d_2;
import ng.h_2;

import transform.CollectionUtils;

public class RxSchedulers {
    public static h_2 ioScheduler;
    public static h_2 ioScheduler() {
        if (ioScheduler == null) {
            // static read, triggers class initialization
            h_2 unused = bh.a.a_4;
            ioScheduler = new ExecutorScheduler(Executors.newFixedThreadPool(20));
        }
        return ioScheduler;
    }

    public static <T> d_2<T> subscribeIoMain(d_2<T> observable) {
        return observable.k(ioScheduler()).h(og.a.a());
    }

    public static <T> d_2<T> subscribeWithLoading(d_2<T> observable, ResultCallback callback) {
        return subscribeWithRefresh(observable, callback, null);
    }

    // 可带刷新控件
    public static <T> d_2<T> subscribeWithRefresh(d_2<T> observable, ResultCallback callback, SwipeRefreshLayout layout) {
        return observable.k(ioScheduler())
                .d(new PaidEventListener(layout, callback, 4))
                .k(og.a.a()).h(og.a.a())
                .c(sg.a.c, new EventLoader(layout, callback), sg.a.b, sg.a.b)
                .c(new NextListener(layout, callback, 3), sg.a.c, sg.a.b, sg.a.b)
                .b(CollectionUtils.bindLifecycle(callback));
    }

    // 不带加载框
    public static <T> d_2<T> subscribeWithError(d_2<T> observable, FragmentManagerProvider provider) {
        return observable.k(ioScheduler()).h(og.a.a()).b(CollectionUtils.bindProvider(provider));
    }
}
