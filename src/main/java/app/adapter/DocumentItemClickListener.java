package app.adapter;

import android.view.View;

import app.ui.binding.DualPreviewBinding;

import whatsapp.scan.whatscan.base.BaseAdapter;
import whatsapp.scan.whatscan.db.entity.DownloadFileEntity;
import whatsapp.scan.whatscan.ui.adapter.DocumentSavedFileAdapter;

public final class DocumentItemClickListener implements View.OnClickListener {
    public final DocumentSavedFileAdapter adapter;
    public final DualPreviewBinding binding;
    public final DownloadFileEntity entity;

    public DocumentItemClickListener(DocumentSavedFileAdapter adapter, BaseAdapter.BaseBindingViewHolder holder, DualPreviewBinding binding, DownloadFileEntity entity) {
        this.adapter = adapter;
        this.binding = binding;
        this.entity = entity;
    }

    @Override
    public final void onClick(View view) {
        this.adapter.toggleSelection(this.binding, this.entity);
    }
}
