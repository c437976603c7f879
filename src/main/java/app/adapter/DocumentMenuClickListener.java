package app.adapter;

import android.view.View;

import java.util.Objects;

import app.dialog.SavedFileDialog;
import app.ui.binding.DualPreviewBinding;

import whatsapp.scan.whatscan.base.BaseAdapter;
import whatsapp.scan.whatscan.db.entity.DownloadFileEntity;
import whatsapp.scan.whatscan.ui.adapter.DocumentSavedFileAdapter;
import whatsapp.scan.whatscan.util.DebouncedClickListener;

public class DocumentMenuClickListener extends DebouncedClickListener {
    public final DocumentSavedFileAdapter adapter;
    public final BaseAdapter.BaseBindingViewHolder holder;
    public final DualPreviewBinding binding;
    public final DownloadFileEntity entity;

    public DocumentMenuClickListener(DocumentSavedFileAdapter adapter, BaseAdapter.BaseBindingViewHolder viewHolder, DualPreviewBinding binding, DownloadFileEntity entity) {
        this.adapter = adapter;
        this.holder = viewHolder;
        this.binding = binding;
        this.entity = entity;
    }

    @Override
    public void onDebouncedClick(View v) {
        DocumentSavedFileAdapter a = this.adapter;
        BaseAdapter.BaseBindingViewHolder b = this.holder;
        DualPreviewBinding binding2 = this.binding;
        DownloadFileEntity data = this.entity;
        Objects.requireNonNull(a);
        SavedFileDialog d = new SavedFileDialog(a.mContext, data, new DocumentDialogCallback(a, data, b, binding2));
        d.show();
    }
}
