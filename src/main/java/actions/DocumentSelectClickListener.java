/*
 * Row click listener that keeps the adapter, the row's holder, its binding and its file entity
 * from the moment it was made. Each click hands the binding and entity to the adapter's
 * toggleSelection, which carries out the selection change.
 */
package actions;

import android.view.View;

import app.ui.binding.DualPreviewBinding;

import whatsapp.scan.whatscan.base.BaseAdapter;
import whatsapp.scan.whatscan.db.entity.DownloadFileEntity;
import whatsapp.scan.whatscan.ui.adapter.DocumentSavedFileAdapter;

/** A tap on a document row in select mode (case 1): selects or unselects it. */
public final class DocumentSelectClickListener implements View.OnClickListener {
    public final DocumentSavedFileAdapter adapter;
    public final BaseAdapter.BaseBindingViewHolder holder;
    public final DualPreviewBinding binding;
    public final DownloadFileEntity entity;
    public final int kind;

    public DocumentSelectClickListener(DocumentSavedFileAdapter adapter, BaseAdapter.BaseBindingViewHolder holder, DualPreviewBinding binding, DownloadFileEntity entity, int kind) {
        this.adapter = adapter;
        this.holder = holder;
        this.binding = binding;
        this.entity = entity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // Only the binding and entity go to the adapter and the clicked view is ignored, so the
        // row is identified by what was captured when this listener was built.
        adapter.toggleSelection(binding, entity);
    }
}
