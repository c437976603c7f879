/*
 * The step that runs when a load subscribes: it shows the caller's loading state unless a
 * pull-to-refresh spinner already shows progress.
 */
package app.ui;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.callback.ResultCallback;

import io.reactivex.functions.Consumer;

/** RxSchedulers.subscribeWithRefresh's start step (case 4): shows the loading state unless the refresh layout spins. */
public final class PaidEventListener implements Consumer<Object> {

    public final SwipeRefreshLayout layout;
    public final ResultCallback callback;
    public final int type;

    public PaidEventListener(SwipeRefreshLayout layout, ResultCallback callback, int type) {
        this.layout = layout;
        this.callback = callback;
        this.type = type;
    }

    @Override
    public void accept(Object disposable) {
        // A null layout counts as not refreshing. While the pull spinner turns, no second
        // indicator is shown.
        if (layout == null || !layout.isRefreshing()) {
            callback.showLoading();
        }
    }
}
