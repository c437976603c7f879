/*
 * On a true result, shows the download-success toast and refreshes the activity's current media;
 * otherwise shows the download-failed toast. Unlike the save observer, it marks nothing as saved
 * and does not touch the rating prompt.
 */
package app.preview;

import whatsapp.scan.whatscan.ui.activity.image.ImagePreviewActivity;
import whatsapp.scan.whatscan.util.ToastUtils;
import whatsapp.web.whatscan.whatsweb.qrscan.R;

public class ShowResultObserver extends android.support.v4.media.a {
    public final ImagePreviewActivity activity;

    public ShowResultObserver(ImagePreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(Object result) {
        // A null result fails on unboxing before any toast is shown.
        boolean success = (boolean) result;
        if (success) {
            ToastUtils.showToastMessage(activity,
                    activity.getString(R.string.download_success),
                    true);
            ImagePreviewActivity.refreshCurrentMedia(activity);
        } else {
            ToastUtils.showToastMessage(activity,
                    activity.getString(R.string.download_failed),
                    false);
        }
    }
}
