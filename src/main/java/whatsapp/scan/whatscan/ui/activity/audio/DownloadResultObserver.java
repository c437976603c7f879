/*
 * Receives the boolean result of a download started by the save button. On true it shows a success
 * toast and refreshes the download label for the page shown at that moment; on false it shows a
 * failure toast.
 */
package whatsapp.scan.whatscan.ui.activity.audio;

import video.preview.VideoSource;
import whatsapp.scan.whatscan.util.ToastUtils;
import whatsapp.web.whatscan.whatsweb.qrscan.R;

public class DownloadResultObserver extends android.support.v4.media.a {

    public final AudioPreviewActivity activity;

    public DownloadResultObserver(AudioPreviewActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onNext(Object o) {
        // The emitted value must be a Boolean; a null would fail on unboxing.
        boolean state = (boolean) o;
        if (state) {
            ToastUtils.showToastMessage(activity, activity.getString(R.string.download_success), true);
            // 刷新界面
            int currentItem = activity.binding.viewPager.getCurrentItem();
            // Reads whichever page is current when the result arrives, which can differ from the
            // downloaded item if the user has swiped.
            VideoSource item = (VideoSource) activity.adapter.getItem(currentItem);
            if (item != null) {
                activity.updateDownloadButton(item);
            }
        } else {
            ToastUtils.showToastMessage(activity, activity.getString(R.string.download_failed), false);
        }
    }
}
