/*
 * Reacts to the boolean result of saving a previewed item. On success it marks the item as saved,
 * shows the saved-to-gallery toast and refreshes the activity's current media, then calls
 * incrementLaunchCount before showPrompt with 3. On failure it shows the download-failed toast.
 */
package app.preview;

import video.preview.VideoSource;
import app.keys.StatusItem;
import whatsapp.scan.whatscan.ui.activity.image.ImagePreviewActivity;
import whatsapp.scan.whatscan.util.RatingPrompt;
import whatsapp.scan.whatscan.util.ToastUtils;
import whatsapp.web.whatscan.whatsweb.qrscan.R;

public class SaveImageObserver extends android.support.v4.media.a {
    public final VideoSource item;
    public final ImagePreviewActivity activity;

    public SaveImageObserver(ImagePreviewActivity activity, VideoSource item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public void onNext(Object result) {
        final boolean fileCopied = (boolean) result;
        // The item is cast to StatusItem to set saved, so after a true result a VideoSource of any
        // other type throws here.
        if (fileCopied) {
            ((StatusItem) item).saved = true;
            ToastUtils.showToastMessage(activity, activity.getString(R.string.saved_to_gallery), true);
            ImagePreviewActivity.refreshCurrentMedia(activity);
            RatingPrompt.incrementLaunchCount();
            RatingPrompt.showPrompt(activity, 3);
        } else {
            ToastUtils.showToastMessage(activity, activity.getString(R.string.download_failed), false);
        }
    }
}
