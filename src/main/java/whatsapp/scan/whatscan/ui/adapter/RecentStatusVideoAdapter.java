/*
 * Video variant of RecentStatusAdapter that reuses its binding and selection logic. It shows a
 * play icon on each row outside select mode and opens VideoPreviewActivity instead of the image
 * preview when a row is opened.
 */
package whatsapp.scan.whatscan.ui.adapter;

import databinding.ItemRecentStatusBinding;

import java.util.ArrayList;

import app.keys.StatusItem;

import recentstatus.RecentStatusFragment;

import statusview.StatusListView;

import whatsapp.scan.whatscan.base.BaseAdapter;
import whatsapp.scan.whatscan.ui.activity.video.VideoPreviewActivity;
import whatsapp.web.whatscan.whatsweb.qrscan.R;

public class RecentStatusVideoAdapter extends RecentStatusAdapter {
    public RecentStatusVideoAdapter(StatusListView statusListView) {
        super(statusListView);
    }

    @Override
    public void convert(BaseAdapter.BaseBindingViewHolder<ItemRecentStatusBinding> baseBindingViewHolder, ItemRecentStatusBinding binding, StatusItem statusItem) {
        super.convert(baseBindingViewHolder, binding, statusItem);
        // Runs after super.convert so the play icon's visibility is set last; it is hidden in
        // select mode.
        binding.ivPlay.setVisibility(this.selectMode ? 8 : 0);
    }

    @Override
    public void toggleSelection(BaseAdapter.BaseBindingViewHolder<ItemRecentStatusBinding> baseBindingViewHolder, ItemRecentStatusBinding binding, StatusItem statusItem) {
        // The selection branch matches the parent's; only the branch for opening a row differs.
        if (this.selectMode) {
            boolean z = !statusItem.isSelect;
            statusItem.isSelect = z;
            if (z) {
                selectItem(statusItem);
            } else {
                this.selectedItems.remove(statusItem);
                ((RecentStatusFragment) this.callback).updateToolbar();
            }
            binding.ivEdit.setImageResource(statusItem.isSelect ? R.drawable.ic_image_select : R.drawable.ic_image_unselect);
            binding.ivImg.setBorderWidth((this.selectMode && statusItem.isSelect) ? this.mContext.getResources().getDimension(R.dimen.cm_dp_4) : 0.0f);
            return;
        }
        // Opens the video preview with a shallow copy of the data, the row's absolute position and
        // request code 102.
        VideoPreviewActivity.launch(this.mContext, new ArrayList(getData()), baseBindingViewHolder.getAbsoluteAdapterPosition(), 102);
    }
}
