/*
 * Handles the Boolean result of deleting the selected media files. On true it drains the selection
 * list, removing each item from it and from the adapter data, then refreshes the list, shows the
 * empty state if nothing remains and leaves select mode. On false it only shows a delete-failed
 * toast.
 */
package app.media.delete;

import java.util.Iterator;
import java.util.List;

import whatsapp.scan.whatscan.bean.WhatsDeleteMediaBean;
import whatsapp.scan.whatscan.util.ToastUtils;
import whatsapp.web.whatscan.whatsweb.qrscan.R;

public class DeleteCompletionObserver extends android.support.v4.media.a {
    public final WhatsDeleteMediaFragment fragment;
    public final List items;

    public DeleteCompletionObserver(WhatsDeleteMediaFragment fragment, List items) {
        this.fragment = fragment;
        this.items = items;
    }

    @Override
    public void onNext(Object object) {
        boolean success = (Boolean) object;
        if (success) {
            Iterator it = this.items.iterator();
            while (it.hasNext()) {
                WhatsDeleteMediaBean item = (WhatsDeleteMediaBean) it.next();
                // Removing through the iterator empties the shared selection list during the loop
                // without a ConcurrentModificationException.
                it.remove();
                fragment.adapter.getData().remove(item);
            }
            fragment.adapter.notifyDataSetChanged();
            if (fragment.adapter.getData().isEmpty()) {
                fragment.showEmptyState();
            }
            // Leaving select mode also runs updateEmptyState, which hides the bottom bar now that
            // nothing is selected.
            fragment.setSelectMode(false);
        } else {
            ToastUtils.showToastMessage(fragment.getActivity(), fragment.getString(R.string.delete_failed), false);
        }
    }
}
