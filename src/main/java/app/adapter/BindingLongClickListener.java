/*
 * Handles a long press on a saved item according to the type code. Type 0 hands the whole decision
 * to ImageSavedFileAdapter.onItemLongClick with a DownloadFileEntity. Other types start selection
 * on a SavedStatusAdapter with the pressed StatusItem already marked.
 */
package app.adapter;

import android.view.View;

import editmode.EditModeListener;
import app.keys.StatusItem;

import whatsapp.scan.whatscan.base.BaseAdapter;
import whatsapp.scan.whatscan.db.entity.DownloadFileEntity;
import whatsapp.scan.whatscan.ui.adapter.ImageSavedFileAdapter;
import whatsapp.scan.whatscan.ui.adapter.SavedStatusAdapter;

public final class BindingLongClickListener implements View.OnLongClickListener {
    public final int type;
    public final Object adapter;
    public final Object item;

    public BindingLongClickListener(BaseAdapter baseAdapter, Object item, int type) {
        this.type = type;
        this.adapter = baseAdapter;
        this.item = item;
    }

    @Override
    public final boolean onLongClick(View view) {
        switch (this.type) {
            case 0:
                return ((ImageSavedFileAdapter) this.adapter).onItemLongClick((DownloadFileEntity) this.item);
            default:
                SavedStatusAdapter savedStatusAdapter = (SavedStatusAdapter) this.adapter;
                StatusItem statusItem = (StatusItem) this.item;
                // Returning false while select mode is already on leaves the press unconsumed and
                // selects nothing new.
                if (savedStatusAdapter.selectMode) {
                    return false;
                }
                // Selection starts only when the callback is an EditModeListener; with any other
                // callback nothing changes, yet true is still returned.
                if (savedStatusAdapter.callback instanceof EditModeListener) {
                    // The item is flagged before selectItem records it and before the callback is
                    // switched into edit mode.
                    statusItem.isSelect = true;
                    savedStatusAdapter.selectItem(statusItem);
                    ((EditModeListener) savedStatusAdapter.callback).setEditMode(true);
                }
                return true;
        }
    }
}
