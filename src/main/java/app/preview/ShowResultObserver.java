package app.preview;

import whatsapp.scan.whatscan.ui.activity.image.ImagePreviewActivity;
import whatsapp.scan.whatscan.util.ToastUtils;

public class ShowResultObserver extends android.support.v4.media.a {
    public final ImagePreviewActivity activity;

    public ShowResultObserver(ImagePreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(Object result) {
        boolean success = (boolean) result;
        if (success) {
            ToastUtils.showToastMessage(activity,
                    activity.getString(2131820643),
                    true);
            ImagePreviewActivity.refreshCurrentMedia(activity);
        } else {
            ToastUtils.showToastMessage(activity,
                    activity.getString(2131821189),
                    false);
        }
    }
}
