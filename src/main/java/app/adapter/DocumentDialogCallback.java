package app.adapter;

import app.dialog.SavedFileDialog;
import app.ui.binding.DualPreviewBinding;

import whatsapp.scan.whatscan.base.BaseAdapter;
import whatsapp.scan.whatscan.db.entity.DownloadFileEntity;
import whatsapp.scan.whatscan.ui.adapter.DocumentSavedFileAdapter;

public class DocumentDialogCallback implements SavedFileDialog.SavedFileListener {
    public final DocumentSavedFileAdapter adapter;
    public final DownloadFileEntity entity;
    public final BaseAdapter.BaseBindingViewHolder holder;

    public DocumentDialogCallback(DocumentSavedFileAdapter adapter, DownloadFileEntity data, BaseAdapter.BaseBindingViewHolder holder, DualPreviewBinding binding) {
        this.adapter = adapter;
        this.entity = data;
        this.holder = holder;
    }
}
