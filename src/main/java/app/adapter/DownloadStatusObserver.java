/*
 * Updates one recent-status row after a save to the gallery completes, taking the Boolean result
 * in onNext. The download icon is set first from the item's saved flag, regardless of the result.
 * A success or error toast follows. A success also raises the rating prompt's launch count and
 * offers the prompt on the activity of the fragment serving as the adapter's callback.
 */
package app.adapter;

import databinding.ItemRecentStatusBinding;
import app.base.HolderBindingFragment;
import app.keys.StatusItem;

import whatsapp.scan.whatscan.ui.adapter.RecentStatusAdapter;
import whatsapp.scan.whatscan.util.RatingPrompt;
import whatsapp.scan.whatscan.util.ToastUtils;
import whatsapp.web.whatscan.whatsweb.qrscan.R;
import android.view.View;

public class DownloadStatusObserver extends android.support.v4.media.a {
    public final RecentStatusAdapter adapter;
    public final ItemRecentStatusBinding binding;
    public final StatusItem item;

    public DownloadStatusObserver(RecentStatusAdapter recentStatusAdapter, StatusItem statusItem, ItemRecentStatusBinding recentStatusBinding) {
        this.adapter = recentStatusAdapter;
        this.item = statusItem;
        this.binding = recentStatusBinding;
    }

    @Override
    public void onNext(Object obj) {
        boolean booleanValue = ((Boolean) obj).booleanValue();
        // The icon follows item.saved, not the result passed in; the frame is only made visible
        // here and is never hidden by this method.
        if (this.item.saved) {
            this.binding.flDownload.setVisibility(View.VISIBLE);
            this.binding.ivDownload.setImageResource(R.drawable.ic_img_download_successful);
        } else {
            this.binding.ivDownload.setImageResource(R.drawable.ic_img_download);
        }
        if (booleanValue) {
            RecentStatusAdapter recentStatusAdapter = this.adapter;
            ToastUtils.showToastMessage(recentStatusAdapter.mContext, recentStatusAdapter.mContext.getString(R.string.str_saved_in_gallery), true);
            // Runs only on success; the next line's cast requires the adapter's callback to be a
            // HolderBindingFragment.
            RatingPrompt.incrementLaunchCount();
            RatingPrompt.showPrompt(((HolderBindingFragment) this.adapter.callback).getActivity(), 3);
            return;
        }
        RecentStatusAdapter recentStatusAdapter2 = this.adapter;
        ToastUtils.showToastMessage(recentStatusAdapter2.mContext, recentStatusAdapter2.mContext.getString(R.string.str_error_in_saving_gallery), false);
    }
}
