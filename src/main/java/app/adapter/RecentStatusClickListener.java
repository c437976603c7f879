/*
 * Forwards a tap on a recent-status row to RecentStatusAdapter.toggleSelection, passing the row's
 * holder, binding and status item. All three were captured when the listener was built for that
 * row.
 */
package app.adapter;

import android.view.View;

import databinding.ItemRecentStatusBinding;
import app.keys.StatusItem;

import whatsapp.scan.whatscan.base.BaseAdapter;
import whatsapp.scan.whatscan.ui.adapter.RecentStatusAdapter;

public final class RecentStatusClickListener implements View.OnClickListener {
    public final RecentStatusAdapter adapter;
    public final BaseAdapter.BaseBindingViewHolder holder;
    public final ItemRecentStatusBinding binding;
    public final StatusItem item;

    public RecentStatusClickListener(RecentStatusAdapter recentStatusAdapter, BaseAdapter.BaseBindingViewHolder baseBindingViewHolder, ItemRecentStatusBinding recentStatusBinding, StatusItem statusItem) {
        this.adapter = recentStatusAdapter;
        this.holder = baseBindingViewHolder;
        this.binding = recentStatusBinding;
        this.item = statusItem;
    }

    @Override
    public final void onClick(View view) {
        // The fields are final, so a row rebound to another item needs a new listener, or taps
        // keep toggling the old item.
        this.adapter.toggleSelection(this.holder, this.binding, this.item);
    }
}
