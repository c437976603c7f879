/*
 * A grid adapter for saved statuses whose row views all follow selectMode. Outside select mode a
 * row shows delete and share buttons, and a tap opens a preview of a copy of the whole list. In
 * select mode those buttons are hidden, a check mark appears, and taps flip each item's isSelect
 * flag. selectedItems tracks these flags, and every change is reported to the fragment through
 * updateSelectionUi. Leaving select mode clears all flags and the list, then rebinds every row.
 */
package whatsapp.scan.whatscan.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import app.adapter.AdapterItemClickListener;
import app.adapter.BindingClickListener;
import app.adapter.BindingLongClickListener;
import app.contract.PresenterView;
import app.dialog.CommonDialog;
import app.keys.StatusItem;
import app.ui.binding.ConstraintMediaBinding;
import collections.CollectionUtils;
import status.StatusListFragment;
import strings.StringDecoder;
import views.ViewUtils;
import whatsapp.scan.whatscan.base.BaseAdapter;
import whatsapp.scan.whatscan.ui.activity.image.ImagePreviewActivity;
import whatsapp.scan.whatscan.ui.activity.video.VideoPreviewActivity;
import whatsapp.scan.whatscan.util.DebouncedClickListener;
import whatsapp.scan.whatscan.util.ShareUtils;
import whatsapp.scan.whatscan.view.RoundRectImageView;
import whatsapp.web.whatscan.whatsweb.qrscan.R;

/**
 * The grid of saved statuses (images or videos) on a saved statuses page: open a preview (source 103), delete or
 * share one, or, in select mode, choose several.
 */
public class SavedStatusAdapter extends BaseAdapter<StatusItem, ConstraintMediaBinding> implements PresenterView {
    /**
     * Told through updateSelectionUi after each change to selectedItems.
     */
    public final StatusListFragment callback;
    /** The page whose lifecycle the adapter's deletions are bound to (the callback). */
    public final StatusListFragment lifecycleProvider;
    /**
     * Decides whether rows show the play overlay and which preview screen a tap opens.
     */
    public final boolean video;
    public boolean selectMode = false;
    /**
     * Kept in step with the items' isSelect flags and never holds the same item twice, because
     * selectItem skips items already present.
     */
    public final List<StatusItem> selectedItems = new ArrayList<>();

    public SavedStatusAdapter(StatusListFragment callback, boolean video) {
        this.callback = callback;
        this.lifecycleProvider = callback;
        this.video = video;
    }

    @Override
    public void setSelectMode(boolean selectMode) {
        // Does nothing when the mode is unchanged. Entering select mode keeps existing selections;
        // leaving it clears them.
        if (selectMode != this.selectMode) {
            this.selectMode = selectMode;
            List<StatusItem> data = getData();
            if (CollectionUtils.isNotEmpty(data) && !selectMode) {
                for (StatusItem statusItem : data) {
                    statusItem.isSelect = false;
                }
                selectedItems.clear();
            }
            // Every row is rebound because its buttons, check mark and border depend on the mode.
            notifyDataSetChanged();
        }
    }

    @Override
    public ConstraintMediaBinding createBinding(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attach) {
        // Inflated without a parent attachment and added by hand only when attach is true.
        View inflate = layoutInflater.inflate(R.layout.item_saved_files_img, viewGroup, false);
        if (attach) {
            viewGroup.addView(inflate);
        }
        // id always names the view looked up last, so if a view is missing the exception reports
        // that one. For example, without fl_share the message ends with fl_share's resource name.
        int id = R.id.fl_delete;
        FrameLayout flDelete = (FrameLayout) ViewUtils.findChildViewById(inflate, R.id.fl_delete);
        if (flDelete != null) {
            id = R.id.fl_share;
            FrameLayout flShare = (FrameLayout) ViewUtils.findChildViewById(inflate, R.id.fl_share);
            if (flShare != null) {
                id = R.id.iv_delete;
                ImageView ivDelete = (ImageView) ViewUtils.findChildViewById(inflate, R.id.iv_delete);
                if (ivDelete != null) {
                    id = R.id.iv_edit;
                    ImageView ivEdit = (ImageView) ViewUtils.findChildViewById(inflate, R.id.iv_edit);
                    if (ivEdit != null) {
                        id = R.id.iv_img;
                        RoundRectImageView ivImg = (RoundRectImageView) ViewUtils.findChildViewById(inflate, R.id.iv_img);
                        if (ivImg != null) {
                            id = R.id.iv_play;
                            ImageView ivPlay = (ImageView) ViewUtils.findChildViewById(inflate, R.id.iv_play);
                            if (ivPlay != null) {
                                id = R.id.iv_shadow;
                                RoundRectImageView ivShadow = (RoundRectImageView) ViewUtils.findChildViewById(inflate, R.id.iv_shadow);
                                if (ivShadow != null) {
                                    return new ConstraintMediaBinding((ConstraintLayout) inflate, flDelete, flShare, ivDelete, ivEdit, ivImg, ivPlay, ivShadow);
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException(StringDecoder.decode("", "").concat(inflate.getResources().getResourceName(id)));
    }

    @Override
    public void convert(final BaseAdapter.BaseBindingViewHolder<ConstraintMediaBinding> holder, final ConstraintMediaBinding binding, final StatusItem statusItem) {
        // The preview is reloaded on every bind because the holder may be recycled from another
        // item.
        Glide.with(mContext).load(statusItem.uri).into(binding.preview);
        // In select mode a root tap goes to BindingClickListener with code 1. Otherwise a
        // debounced tap reaches toggleSelection, which opens the preview while select mode is off.
        if (selectMode) {
            binding.root.setOnClickListener(new BindingClickListener(this, holder, binding, statusItem, 1));
        } else {
            binding.root.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View view) {
                    toggleSelection(holder, binding, statusItem);
                }
            });
        }
        // Delete asks first; only the dialog's right button runs AdapterItemClickListener with
        // code 2 for this item.
        binding.frameStart.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                CommonDialog.Builder builder = new CommonDialog.Builder(mContext);
                builder.title = mContext.getString(R.string.delete_file_title);
                builder.leftText = mContext.getString(R.string.cancel);
                builder.rightText = mContext.getString(R.string.delete);
                builder.rightListener = new AdapterItemClickListener(SavedStatusAdapter.this, holder, statusItem, 2);
                new CommonDialog(builder).show();
            }
        });
        binding.frameEnd.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                ShareUtils.shareUri(mContext, statusItem.uri);
            }
        });
        // A long press is handled by BindingLongClickListener with code 1 in both modes.
        binding.root.setOnLongClickListener(new BindingLongClickListener(this, statusItem, 1));
        // Every visibility is set on each bind, so a recycled holder never shows the previous
        // item's state: buttons only outside select mode, the play overlay only for videos outside
        // it, and the check mark and selection tint only in select mode.
        binding.frameStart.setVisibility(selectMode ? View.GONE : View.VISIBLE);
        binding.frameEnd.setVisibility(selectMode ? View.GONE : View.VISIBLE);
        binding.overlay.setVisibility(video && !selectMode ? View.VISIBLE : View.GONE);
        binding.image.setVisibility(selectMode ? View.VISIBLE : View.GONE);
        binding.thumbnail.setVisibility(selectMode && statusItem.isSelect ? View.VISIBLE : View.GONE);
        // The 4dp border marks a selected item; a width of 0 removes it from recycled rows.
        binding.preview.setBorderWidth(selectMode && statusItem.isSelect ? mContext.getResources().getDimension(R.dimen.cm_dp_4) : 0.0f);
        if (selectMode) {
            binding.image.setImageResource(statusItem.isSelect ? R.drawable.ic_image_select : R.drawable.ic_image_unselect);
        }
        // In select mode the last row gets 72dp of bottom padding; in a list of 10, position 9 is
        // padded and all others get 0.
        boolean last = holder.getLayoutPosition() == getData().size() - 1;
        binding.root.setPadding(0, 0, 0, selectMode && last ? (int) mContext.getResources().getDimension(R.dimen.cm_dp_72) : 0);
    }

    public void selectItem(StatusItem statusItem) {
        if (selectedItems.contains(statusItem)) {
            return;
        }
        selectedItems.add(statusItem);
        // Called only after a real addition; a repeated add returns early without notifying.
        callback.updateSelectionUi();
    }

    public void deselectItem(StatusItem statusItem) {
        if (statusItem == null) {
            return;
        }
        // Removing an item that is not in the list leaves it unchanged, but the fragment is still
        // notified.
        selectedItems.remove(statusItem);
        callback.updateSelectionUi();
    }

    /** In select mode a tap chooses or unchooses the status; otherwise it opens the preview of the page's list. */
    public void toggleSelection(BaseAdapter.BaseBindingViewHolder<ConstraintMediaBinding> holder, ConstraintMediaBinding binding, StatusItem statusItem) {
        if (selectMode) {
            // The flag flips first, so the list update and the row's icon, tint and border all
            // follow the new value.
            statusItem.isSelect = !statusItem.isSelect;
            if (statusItem.isSelect) {
                selectItem(statusItem);
            } else {
                deselectItem(statusItem);
            }
            // Only this row's views are updated, so a tap does not rebind the whole grid.
            binding.image.setImageResource(statusItem.isSelect ? R.drawable.ic_image_select : R.drawable.ic_image_unselect);
            binding.thumbnail.setVisibility(statusItem.isSelect ? View.VISIBLE : View.GONE);
            binding.preview.setBorderWidth(statusItem.isSelect ? mContext.getResources().getDimension(R.dimen.cm_dp_4) : 0.0f);
            return;
        }
        // The preview receives a copy of the data and this row's position in it, with source code
        // 103.
        ArrayList list = new ArrayList(getData());
        Context context = mContext;
        int position = holder.getAbsoluteAdapterPosition();
        if (video) {
            VideoPreviewActivity.launch(context, list, position, 103);
        } else {
            ImagePreviewActivity.start(context, list, position, 103);
        }
    }
}
