/*
 * Consumer for a load's success: it ends any pull-to-refresh in progress and lets the screen show
 * its content. The loaded value itself is ignored.
 */
package listener;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.callback.ResultCallback;

import io.reactivex.functions.Consumer;

/** RxSchedulers.subscribeWithRefresh's next step (case 3): stops the refresh spinner and shows the content. */
public final class NextListener implements Consumer<Object> {

    public final SwipeRefreshLayout layout;
    public final ResultCallback callback;
    public final int type;

    public NextListener(SwipeRefreshLayout layout, ResultCallback callback, int type) {
        this.layout = layout;
        this.callback = callback;
        this.type = type;
    }

    @Override
    public void accept(Object value) {
        // The layout may be null for screens without pull-to-refresh, but the callback must not be
        // null.
        if (layout != null && layout.isRefreshing()) {
            layout.setRefreshing(false);
        }
        callback.showContent();
    }
}
