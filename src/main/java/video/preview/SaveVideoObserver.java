/*
 * Handles a save outcome for one video: true marks the item saved, confirms with a toast,
 * refreshes the current pager item, counts a launch and then asks the rating prompt to show, while
 * false shows a download-failed toast.
 */
package video.preview;

import app.keys.StatusItem;

import whatsapp.scan.whatscan.ui.activity.video.VideoPreviewActivity;
import whatsapp.scan.whatscan.util.RatingPrompt;
import whatsapp.scan.whatscan.util.ToastUtils;
import whatsapp.web.whatscan.whatsweb.qrscan.R;

public class SaveVideoObserver extends android.support.v4.media.a {

    public final VideoPreviewActivity activity;
    /**
     * Must be a StatusItem at runtime, because onNext casts it to set the saved flag.
     */
    public final VideoSource source;

    public SaveVideoObserver(VideoPreviewActivity activity, VideoSource source) {
        this.activity = activity;
        this.source = source;
    }

    @Override
    public void onNext(Object o) {
        if ((Boolean) o) {
            ((StatusItem) source).saved = true;
            ToastUtils.showToastMessage(activity, activity.getString(R.string.saved_to_gallery), true);
            VideoPreviewActivity.refreshCurrentItem(activity);
            RatingPrompt.incrementLaunchCount();
            RatingPrompt.showPrompt(activity, 3);
        } else {
            ToastUtils.showToastMessage(activity, activity.getString(R.string.download_failed), false);
        }
    }
}
