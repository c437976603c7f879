package app.adapter;

import android.view.View;

import editmode.EditModeListener;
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
        if (recentStatusAdapter.selectMode) {
            return false;
        }
        if (recentStatusAdapter.callback instanceof EditModeListener) {
            statusItem.isSelected = true;
            recentStatusAdapter.selectItem(statusItem);
            ((EditModeListener) recentStatusAdapter.callback).setEditMode(true);
        }
        return true;
    }
}
