package app.adapter;

import android.view.View;

import whatsapp.scan.whatscan.db.entity.DownloadFileEntity;
import whatsapp.scan.whatscan.ui.adapter.DocumentSavedFileAdapter;

/* adapter.DocumentSavedFileAdapter - 长按事件 */
public final class DocumentLongClickListener implements View.OnLongClickListener {
    public final DocumentSavedFileAdapter adapter;
    public final DownloadFileEntity entity;

    public DocumentLongClickListener(DocumentSavedFileAdapter adapter, DownloadFileEntity entity) {
        this.adapter = adapter;
        this.entity = entity;
    }

    @Override
    public final boolean onLongClick(View view) {
        return this.adapter.selectOnLongPress(this.entity);
    }
}
