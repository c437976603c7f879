/*
 * Takes the freshly loaded media list, replaces the adapter data with it, switches the fragment
 * between its empty and content views, and then refreshes the bottom bar through updateEmptyState.
 */
package app.media.delete;

import java.util.List;

public class DeleteListObserver extends android.support.v4.media.a {
    public final WhatsDeleteMediaFragment fragment;

    public DeleteListObserver(WhatsDeleteMediaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNext(Object object) {
        List li = (List) object;
        fragment.adapter.setNewData(li);
        if (fragment.adapter.getData().isEmpty()) {
            fragment.showEmptyState();
        } else {
            fragment.showContent();
        }
        fragment.updateEmptyState();
    }
}
