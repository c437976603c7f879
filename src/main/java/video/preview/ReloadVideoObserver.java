package video.preview;

import whatsapp.scan.whatscan.ui.activity.video.VideoPreviewActivity;
import whatsapp.scan.whatscan.util.ToastUtils;

public class ReloadVideoObserver extends android.support.v4.media.a {

    public final VideoPreviewActivity activity;

    public ReloadVideoObserver(VideoPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(Object o) {
        if ((Boolean) o) {
            ToastUtils.showToastMessage(activity, activity.getString(2131820643), true);
            VideoPreviewActivity.refreshCurrentItem(activity);

        } else {
            ToastUtils.showToastMessage(activity, activity.getString(2131821189), false);
        }
    }
}
