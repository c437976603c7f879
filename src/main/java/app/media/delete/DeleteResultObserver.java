/*
 * Reports the Boolean result of saving the selected media with a success or failure toast.
 */
package app.media.delete;

import whatsapp.scan.whatscan.util.ToastUtils;
import whatsapp.web.whatscan.whatsweb.qrscan.R;

public class DeleteResultObserver extends android.support.v4.media.a {
    public final WhatsDeleteMediaFragment fragment;

    public DeleteResultObserver(WhatsDeleteMediaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNext(Object object) {
        if ((Boolean) object) {
            ToastUtils.showToastMessage(fragment.getActivity(), fragment.getString(R.string.download_success), true);
        } else {
            ToastUtils.showToastMessage(fragment.getActivity(), fragment.getString(R.string.download_failed), false);
        }
        // Select mode is left in both cases; this runs updateEmptyState, which hides the bottom
        // bar and its shadow.
        fragment.setSelectMode(false);
    }
}
