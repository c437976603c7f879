/*
 * Receives the Boolean outcome of deleting one saved status and brings SavedStatusAdapter in line
 * with it. On true it removes the row, drops the item from the selection and notifies the
 * callback. On false it shows a file-not-deleted toast and leaves the list as it was.
 */
package app.adapter;

import callbacks.StatusCallback;
import app.keys.StatusItem;

import whatsapp.scan.whatscan.base.BaseAdapter;
import whatsapp.scan.whatscan.ui.adapter.SavedStatusAdapter;
import whatsapp.scan.whatscan.util.ToastUtils;
import whatsapp.web.whatscan.whatsweb.qrscan.R;

public class DeleteResultObserver2 extends android.support.v4.media.a {
    public final SavedStatusAdapter adapter;
    public final BaseAdapter.BaseBindingViewHolder holder;
    public final StatusItem item;

    public DeleteResultObserver2(SavedStatusAdapter savedStatusAdapter, BaseAdapter.BaseBindingViewHolder baseBindingViewHolder, StatusItem statusItem) {
        this.adapter = savedStatusAdapter;
        this.holder = baseBindingViewHolder;
        this.item = statusItem;
    }

    @Override
    public void onNext(Object obj) {
        if (((Boolean) obj).booleanValue()) {
            // The holder's position is read when the result arrives, so rows shifted by earlier
            // removals are accounted for.
            this.adapter.remove(this.holder.getAbsoluteAdapterPosition());
            // After the row is gone the item leaves the selection, and the callback, which must
            // implement StatusCallback, is told the items changed.
            this.adapter.deselectItem(this.item);
            ((StatusCallback) this.adapter.callback).onItemsChanged();
            return;
        }
        SavedStatusAdapter savedStatusAdapter = this.adapter;
        ToastUtils.showToastMessage(savedStatusAdapter.mContext, savedStatusAdapter.mContext.getString(R.string.str_file_not_deleted), false);
    }
}
