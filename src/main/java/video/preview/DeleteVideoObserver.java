/*
 * Applies a delete outcome to the page at the stored position: true drops the page from the pager
 * adapter, updates the navigation buttons and finishes the activity, and false reports the failure
 * in a toast.
 */
package video.preview;

import whatsapp.scan.whatscan.ui.activity.video.VideoPreviewActivity;
import whatsapp.scan.whatscan.util.ToastUtils;
import whatsapp.web.whatscan.whatsweb.qrscan.R;

public class DeleteVideoObserver extends android.support.v4.media.a {

    public final VideoPreviewActivity activity;
    /**
     * Index into the activity's pager adapter, fixed when the object is built.
     */
    public final int position;

    public DeleteVideoObserver(VideoPreviewActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onNext(Object o) {
        if ((Boolean) o) {
            activity.pagerAdapter.remove(position);
            VideoPreviewActivity.updateNavButtons(activity, false);
            activity.finish();
        } else {
            ToastUtils.showToastMessage(activity, activity.getString(R.string.delete_failed), false);
        }
    }
}
