/*
 * Lists saved videos with the saved-image item layout: ImageSavedFileAdapter does the binding and
 * the selection, and this class adds the play mark. Outside select mode it turns a tap into
 * opening the video preview at that item.
 */
package whatsapp.scan.whatscan.ui.adapter;

import java.util.ArrayList;

import databinding.ItemSavedFilesImgBinding;
import mvp.ViewHost;

import whatsapp.scan.whatscan.base.BaseAdapter;
import whatsapp.scan.whatscan.db.entity.DownloadFileEntity;
import whatsapp.scan.whatscan.ui.activity.video.VideoPreviewActivity;

/** The saved videos: the saved images' grid with a play mark, a tap plays the video. */
public class VideoSavedFileAdapter extends ImageSavedFileAdapter {

    public VideoSavedFileAdapter(ViewHost viewHost) {
        super(viewHost);
    }

    @Override
    public void convert(BaseAdapter.BaseBindingViewHolder<ItemSavedFilesImgBinding> holder, ItemSavedFilesImgBinding binding, DownloadFileEntity entity) {
        super.convert(holder, binding, entity);
        // 8 and 0 are View.GONE and View.VISIBLE: the play mark hides while items are being
        // picked. The superclass bind runs first, so this only adjusts the mark.
        binding.ivPlay.setVisibility(this.selectMode ? 8 : 0);
    }

    @Override
    public void toggleSelection(BaseAdapter.BaseBindingViewHolder<ItemSavedFilesImgBinding> holder, ItemSavedFilesImgBinding binding, DownloadFileEntity entity) {
        if (this.selectMode) {
            super.toggleSelection(holder, binding, entity);
            return;
        }
        // The preview gets a copy of the whole list and starts at the tapped row's position, so
        // later changes to the adapter's data do not change the list handed over.
        VideoPreviewActivity.launch(this.mContext, new ArrayList(getData()), holder.getAbsoluteAdapterPosition(), 101);
    }
}
