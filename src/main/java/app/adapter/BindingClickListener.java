/*
 * Routes a click on a saved-file grid cell to the owning adapter's toggleSelection, with the type
 * code fixed at construction choosing the adapter class. Type 0 treats adapter, item and extra as
 * ImageSavedFileAdapter, ItemSavedFilesImgBinding and DownloadFileEntity. Every other type treats
 * them as SavedStatusAdapter, ConstraintMediaBinding and StatusItem. The holder is passed through
 * unchanged in both branches.
 */
package app.adapter;

import android.view.View;

import app.ui.binding.ConstraintMediaBinding;
import databinding.ItemSavedFilesImgBinding;
import app.keys.StatusItem;

import whatsapp.scan.whatscan.base.BaseAdapter;
import whatsapp.scan.whatscan.db.entity.DownloadFileEntity;
import whatsapp.scan.whatscan.ui.adapter.ImageSavedFileAdapter;
import whatsapp.scan.whatscan.ui.adapter.SavedStatusAdapter;

public final class BindingClickListener implements View.OnClickListener {
    /**
     * Picks the branch in onClick; only 0 is singled out, so any nonzero value, such as 1 or 7,
     * lands in the SavedStatusAdapter branch.
     */
    public final int type;
    public final Object adapter;
    public final BaseAdapter.BaseBindingViewHolder holder;
    /**
     * Holds the row's view binding, not its data; the data object travels in extra.
     */
    public final Object item;
    public final Object extra;

    public BindingClickListener(BaseAdapter baseAdapter, BaseAdapter.BaseBindingViewHolder baseBindingViewHolder, Object item, Object extra, int type) {
        this.type = type;
        this.adapter = baseAdapter;
        this.holder = baseBindingViewHolder;
        this.item = item;
        this.extra = extra;
    }

    @Override
    public final void onClick(View view) {
        // The casts must match the objects handed to the constructor for this type, or the first
        // click throws ClassCastException.
        switch (type) {
            case 0:
                ImageSavedFileAdapter imageSavedFileAdapter = (ImageSavedFileAdapter) adapter;
                BaseAdapter.BaseBindingViewHolder baseBindingViewHolder = holder;
                ItemSavedFilesImgBinding gridPreviewBinding = (ItemSavedFilesImgBinding) item;
                DownloadFileEntity downloadFileEntity = (DownloadFileEntity) extra;
                imageSavedFileAdapter.toggleSelection(baseBindingViewHolder, gridPreviewBinding, downloadFileEntity);
                return;
            default:
                ((SavedStatusAdapter) adapter).toggleSelection(holder, (ConstraintMediaBinding) item, (StatusItem) extra);
                return;
        }
    }
}
