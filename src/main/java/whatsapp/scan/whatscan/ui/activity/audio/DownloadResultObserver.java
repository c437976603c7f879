package whatsapp.scan.whatscan.ui.activity.audio;

import video.preview.VideoSource;
import whatsapp.scan.whatscan.util.ToastUtils;

public class DownloadResultObserver extends android.support.v4.media.a {

    public final AudioPreviewActivity activity;

    public DownloadResultObserver(AudioPreviewActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onNext(Object o) {
        boolean state = (boolean) o;
        if (state) {
            ToastUtils.showToastMessage(activity, activity.getString(2131820643), true);
            // 刷新界面
            int currentItem = activity.binding.viewPager.getCurrentItem();
            VideoSource item = (VideoSource) activity.adapter.getItem(currentItem);
            if (item != null) {
                activity.updateDownloadButton(item);
            }
        } else {
            ToastUtils.showToastMessage(activity, activity.getString(2131821189), false);
        }
    }
}
