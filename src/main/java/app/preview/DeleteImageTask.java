/*
 * Handles the boolean result of a delete. On true it removes the stored index from the activity's
 * adapter, updates arrow visibility with false and finishes the activity; otherwise it shows the
 * delete-failed toast.
 */
package app.preview;

import whatsapp.scan.whatscan.ui.activity.image.ImagePreviewActivity;
import whatsapp.scan.whatscan.util.ToastUtils;
import whatsapp.web.whatscan.whatsweb.qrscan.R;

public class DeleteImageTask extends android.support.v4.media.a {
    public final ImagePreviewActivity activity;
    public final int index;

    public DeleteImageTask(ImagePreviewActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onNext(Object result) {
        boolean deleted = (boolean) result;
        if (deleted) {
            // The index is fixed at construction, so it must still match the item's adapter
            // position when the result arrives.
            activity.adapter.remove(index);
            ImagePreviewActivity.updateArrowVisibility(activity, false);
            activity.finish();
        } else {
            ToastUtils.showToastMessage(activity, activity.getString(R.string.delete_failed), false);
        }
    }
}
