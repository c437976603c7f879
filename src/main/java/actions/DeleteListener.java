/*
 * Dialog click listener that carries the adapter, the row's view holder and the file entity into
 * the dialog's confirm callback. On click it casts the adapter to SaveFilesAdapter and asks it to
 * delete that entity for that holder.
 */
package actions;

import android.content.DialogInterface;

import com.chad.library.adapter.base.BaseQuickAdapter;

import whatsapp.scan.whatscan.base.BaseAdapter;
import whatsapp.scan.whatscan.db.entity.DownloadFileEntity;
import whatsapp.scan.whatscan.ui.adapter.SaveFilesAdapter;

/** The delete dialog of a saved file's menu confirmed (case 1): the adapter deletes the file and its row. */
public final class DeleteListener implements DialogInterface.OnClickListener {
    public final BaseQuickAdapter adapter;
    public final BaseAdapter.BaseBindingViewHolder holder;
    public final DownloadFileEntity entity;
    public final int kind;

    public DeleteListener(BaseQuickAdapter adapter, BaseAdapter.BaseBindingViewHolder holder, DownloadFileEntity entity, int kind) {
        this.adapter = adapter;
        this.holder = holder;
        this.entity = entity;
        this.kind = kind;
    }

    /**
     * The dialog and the button index are ignored, so any button given this listener deletes; the
     * adapter must be a SaveFilesAdapter or the cast throws ClassCastException.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        ((SaveFilesAdapter) adapter).deleteEntity(holder, entity);
    }
}
