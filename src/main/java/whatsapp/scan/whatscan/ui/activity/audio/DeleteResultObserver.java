/*
 * Handles the Boolean result of a delete request for AudioPreviewActivity. On success it updates
 * the navigation buttons and finishes the activity; on failure it shows the delete-failed toast
 * and leaves the screen open.
 */
package whatsapp.scan.whatscan.ui.activity.audio;

import java.util.Objects;

import whatsapp.scan.whatscan.util.ToastUtils;
import whatsapp.web.whatscan.whatsweb.qrscan.R;

public class DeleteResultObserver extends android.support.v4.media.a {
    public final AudioPreviewActivity activity;

    public DeleteResultObserver(AudioPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(Object t) {
        // The result is cast straight to Boolean, so any other value type would throw
        // ClassCastException here.
        if (((Boolean) t).booleanValue()) {
            AudioPreviewActivity.updateNavigationButtons(this.activity, false);
            this.activity.finish();
            return;
        }
        AudioPreviewActivity activity = this.activity;
        Objects.requireNonNull(activity);
        ToastUtils.showToastMessage(activity, this.activity.getString(R.string.delete_failed), false);
    }
}
