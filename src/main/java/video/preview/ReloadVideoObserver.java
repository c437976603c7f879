/*
 * Reports a download outcome: true shows a success toast and refreshes the currently shown pager
 * item, and false shows a download-failed toast.
 */
package video.preview;

import whatsapp.scan.whatscan.ui.activity.video.VideoPreviewActivity;
import whatsapp.scan.whatscan.util.ToastUtils;
import whatsapp.web.whatscan.whatsweb.qrscan.R;

public class ReloadVideoObserver extends android.support.v4.media.a {

    public final VideoPreviewActivity activity;

    public ReloadVideoObserver(VideoPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(Object o) {
        if ((Boolean) o) {
            ToastUtils.showToastMessage(activity, activity.getString(R.string.download_success), true);
            // The refresh runs only on success, so a failed download leaves the item untouched.
            VideoPreviewActivity.refreshCurrentItem(activity);

        } else {
            ToastUtils.showToastMessage(activity, activity.getString(R.string.download_failed), false);
        }
    }
}
