/*
 * Starts selection mode in RecentStatusAdapter on a long press when the adapter's callback is a
 * PresenterView, with the pressed status item already selected.
 */
package app.adapter;

import android.view.View;

import app.contract.PresenterView;
import app.keys.StatusItem;

import whatsapp.scan.whatscan.ui.adapter.RecentStatusAdapter;

public final class RecentStatusLongClickListener implements View.OnLongClickListener {
    public final RecentStatusAdapter adapter;
    public final StatusItem item;

    public RecentStatusLongClickListener(RecentStatusAdapter recentStatusAdapter, StatusItem statusItem) {
        this.adapter = recentStatusAdapter;
        this.item = statusItem;
    }

    @Override
    public final boolean onLongClick(View view) {
        RecentStatusAdapter recentStatusAdapter = this.adapter;
        StatusItem statusItem = this.item;
        // Already in select mode, the press is left unconsumed and nothing is selected again.
        if (recentStatusAdapter.selectMode) {
            return false;
        }
        // With any other callback no selection starts, yet true is still returned and the press
        // counts as consumed.
        if (recentStatusAdapter.callback instanceof PresenterView) {
            statusItem.isSelect = true;
            recentStatusAdapter.selectItem(statusItem);
            ((PresenterView) recentStatusAdapter.callback).setSelectMode(true);
        }
        return true;
    }
}
