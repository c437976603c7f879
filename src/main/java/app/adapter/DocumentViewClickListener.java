package app.adapter;

import android.view.View;

import app.ui.binding.DualPreviewBinding;

import whatsapp.scan.whatscan.base.BaseAdapter;
import whatsapp.scan.whatscan.db.entity.DownloadFileEntity;
import whatsapp.scan.whatscan.ui.adapter.DocumentSavedFileAdapter;
import whatsapp.scan.whatscan.util.DebouncedClickListener;

public class DocumentViewClickListener extends DebouncedClickListener {
    public final DocumentSavedFileAdapter adapter;
    public final DualPreviewBinding binding;
    public final DownloadFileEntity entity;

    public DocumentViewClickListener(DocumentSavedFileAdapter adapter, BaseAdapter.BaseBindingViewHolder viewHolder, DualPreviewBinding binding, DownloadFileEntity entity) {
        this.adapter = adapter;
        this.binding = binding;
        this.entity = entity;
    }

    @Override
    public void onDebouncedClick(View v) {
        adapter.toggleSelection(binding, entity);
    }
}
