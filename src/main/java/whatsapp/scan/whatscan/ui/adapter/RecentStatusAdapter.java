/*
 * Shows recent status items as thumbnails with share and download buttons, and keeps a select mode
 * in which taps record items in selectedItems. setSelectMode switches the mode, clears every
 * isSelect flag and the list when leaving it, and rebinds all rows. convert reads selectMode and
 * each item's isSelect and saved flags to pick listeners, icons, visibility and padding. Every
 * selection change calls updateToolbar on callback, which must be a RecentStatusFragment for the
 * cast to work.
 */
package whatsapp.scan.whatscan.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import views.ViewUtils;

import collections.CollectionUtils;

import com.bumptech.glide.Glide;

import databinding.ItemRecentStatusBinding;

import app.dispatch2.CallbackHandler;

import java.util.ArrayList;
import java.util.List;

import lifecycle.FragmentManagerProvider;

import app.adapter.DownloadStatusObserver;
import app.adapter.RecentStatusClickListener;
import app.adapter.RecentStatusLongClickListener;

import app.keys.StatusItem;

import app.rx.schedulers.RxSchedulers;

import recentstatus.RecentStatusFragment;

import app.contract.PresenterView;
import statusview.StatusListView;

import strings.StringDecoder;

import io.reactivex.internal.operators.observable.ObservableJust;

import whatsapp.scan.whatscan.base.BaseAdapter;
import whatsapp.scan.whatscan.ui.activity.image.ImagePreviewActivity;
import whatsapp.scan.whatscan.util.AnalyticsHelper;
import whatsapp.scan.whatscan.util.DebouncedClickListener;
import whatsapp.scan.whatscan.util.ShareUtils;
import whatsapp.scan.whatscan.view.RoundRectImageView;
import whatsapp.web.whatscan.whatsweb.qrscan.R;

/**
 * Status-item adapter whose select mode is switched through PresenterView.setSelectMode.
 */
public class RecentStatusAdapter extends BaseAdapter<StatusItem, ItemRecentStatusBinding> implements PresenterView {
    /**
     * Used as a RecentStatusFragment when the selection changes, so any other StatusListView fails
     * with ClassCastException there.
     */
    public final StatusListView callback;
    public boolean selectMode = false;
    /**
     * Holds the items whose isSelect flag is true; selectItem keeps it free of duplicates.
     */
    public List<StatusItem> selectedItems = new ArrayList<>();

    public RecentStatusAdapter(StatusListView statusListView) {
        this.callback = statusListView;
    }

    @Override
    public void setSelectMode(boolean z) {
        // Does nothing when the mode is unchanged, so no needless full rebind happens.
        if (z != this.selectMode) {
            this.selectMode = z;
            List<StatusItem> data = getData();
            // Flags and the list are cleared only when leaving select mode; entering it keeps any
            // selection already made.
            if (CollectionUtils.isNotEmpty(data) && !z) {
                for (StatusItem statusItem : data) {
                    statusItem.isSelect = false;
                }
                this.selectedItems.clear();
            }
            // A full rebind is needed because convert picks listeners and visibility from
            // selectMode.
            notifyDataSetChanged();
        }
    }

    @Override
    public ItemRecentStatusBinding createBinding(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.item_recent_status, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        // i holds the id being looked up, so the exception below names the first missing child.
        int i = R.id.fl_download;
        FrameLayout frameLayout = (FrameLayout) ViewUtils.findChildViewById(inflate, R.id.fl_download);
        if (frameLayout != null) {
            i = R.id.fl_share;
            FrameLayout frameLayout2 = (FrameLayout) ViewUtils.findChildViewById(inflate, R.id.fl_share);
            if (frameLayout2 != null) {
                i = R.id.iv_download;
                ImageView imageView = (ImageView) ViewUtils.findChildViewById(inflate, R.id.iv_download);
                if (imageView != null) {
                    i = R.id.iv_edit;
                    ImageView imageView2 = (ImageView) ViewUtils.findChildViewById(inflate, R.id.iv_edit);
                    if (imageView2 != null) {
                        i = R.id.iv_img;
                        RoundRectImageView roundRectImageView = (RoundRectImageView) ViewUtils.findChildViewById(inflate, R.id.iv_img);
                        if (roundRectImageView != null) {
                            i = R.id.iv_img_border;
                            RoundRectImageView roundRectImageView2 = (RoundRectImageView) ViewUtils.findChildViewById(inflate, R.id.iv_img_border);
                            if (roundRectImageView2 != null) {
                                i = R.id.iv_play;
                                ImageView imageView3 = (ImageView) ViewUtils.findChildViewById(inflate, R.id.iv_play);
                                if (imageView3 != null) {
                                    i = R.id.iv_shadow;
                                    RoundRectImageView roundRectImageView3 = (RoundRectImageView) ViewUtils.findChildViewById(inflate, R.id.iv_shadow);
                                    if (roundRectImageView3 != null) {
                                        // All eight children were found; the root must be a
                                        // ConstraintLayout.
                                        return new ItemRecentStatusBinding((ConstraintLayout) inflate, frameLayout, frameLayout2, imageView, imageView2, roundRectImageView, roundRectImageView2, imageView3, roundRectImageView3);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a child view is missing; the message ends with that id's resource
        // name.
        throw new NullPointerException(StringDecoder.decode("", "").concat(inflate.getResources().getResourceName(i)));
    }

    /**
     * An item already in the list is ignored, and the toolbar is not updated in that case.
     */
    public void selectItem(StatusItem statusItem) {
        if (this.selectedItems.contains(statusItem)) {
            return;
        }
        this.selectedItems.add(statusItem);
        ((RecentStatusFragment) this.callback).updateToolbar();
    }

    @Override
    public void convert(final BaseAdapter.BaseBindingViewHolder<ItemRecentStatusBinding> baseBindingViewHolder, final ItemRecentStatusBinding binding, final StatusItem statusItem) {
        // Loads the thumbnail from the item's uri into ivImg.
        Glide.with(this.mContext).load(statusItem.uri).into(binding.ivImg);
        if (this.selectMode) {
            binding.rootView.setOnClickListener(new RecentStatusClickListener(this, baseBindingViewHolder, binding, statusItem));
        } else {
            binding.rootView.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View view) {
                    RecentStatusAdapter.this.toggleSelection(baseBindingViewHolder, binding, statusItem);
                }
            });
        }
        // Acts only on items not yet saved. The item is wrapped in a single-value observable,
        // mapped through CallbackHandler, and subscribed via subscribeWithError, which needs
        // mContext to be a FragmentManagerProvider. DownloadStatusObserver gets the result with
        // this row's binding; the analytics event is logged on the tap, whatever the result.
        binding.flDownload.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                RecentStatusAdapter recentStatusAdapter = RecentStatusAdapter.this;
                ItemRecentStatusBinding itemBinding = binding;
                StatusItem item = statusItem;
                if (!item.saved) {
                    RxSchedulers.subscribeWithError(new ObservableJust<>(item).map(new CallbackHandler(recentStatusAdapter, 14)), (FragmentManagerProvider) recentStatusAdapter.mContext).subscribe(new DownloadStatusObserver(recentStatusAdapter, item, itemBinding));
                    AnalyticsHelper.logEventWithValue(recentStatusAdapter.mContext, StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                }
            }
        });
        binding.flShare.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                RecentStatusAdapter recentStatusAdapter = RecentStatusAdapter.this;
                StatusItem item = statusItem;
                ShareUtils.shareUri(recentStatusAdapter.mContext, item.uri);
                AnalyticsHelper.logEventWithValue(recentStatusAdapter.mContext, StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            }
        });
        binding.rootView.setOnLongClickListener(new RecentStatusLongClickListener(this, statusItem));
        binding.flShare.setVisibility(this.selectMode ? 8 : 0);
        // A saved item keeps its download button visible even in select mode, with the success
        // icon; an unsaved one hides it in select mode.
        if (statusItem.saved) {
            binding.flDownload.setVisibility(View.VISIBLE);
            binding.ivDownload.setImageResource(R.drawable.ic_img_download_successful);
        } else {
            binding.flDownload.setVisibility(this.selectMode ? 8 : 0);
            binding.ivDownload.setImageResource(R.drawable.ic_img_download);
        }
        // In this layout ivEdit serves as the selection marker and is shown only in select mode.
        binding.ivEdit.setVisibility(this.selectMode ? 0 : 8);
        // The shadow and border overlays both show only for a selected item while select mode is
        // on.
        binding.ivShadow.setVisibility((!this.selectMode || !statusItem.isSelect) ? 8 : 0);
        binding.ivImgBorder.setVisibility((!this.selectMode || !statusItem.isSelect) ? 8 : 0);
        if (this.selectMode) {
            binding.ivEdit.setImageResource(statusItem.isSelect ? R.drawable.ic_image_select : R.drawable.ic_image_unselect);
        }
        // Checks whether this is the last row; with 8 items, layout position 7 matches and gets
        // cm_dp_72 of bottom padding in select mode. Every other row is reset to 0.
        boolean z = baseBindingViewHolder.getLayoutPosition() == getData().size() + (-1);
        ConstraintLayout constraintLayout = binding.rootView;
        int i = 0;
        if (this.selectMode && z) {
            i = (int) this.mContext.getResources().getDimension(R.dimen.cm_dp_72);
        }
        constraintLayout.setPadding(0, 0, 0, i);
    }

    /**
     * In select mode, flips the item's selection and redraws just this row; otherwise opens the
     * image preview.
     */
    public void toggleSelection(BaseAdapter.BaseBindingViewHolder<ItemRecentStatusBinding> baseBindingViewHolder, ItemRecentStatusBinding binding, StatusItem statusItem) {
        if (this.selectMode) {
            boolean z = !statusItem.isSelect;
            statusItem.isSelect = z;
            if (z) {
                selectItem(statusItem);
            } else {
                // List.remove on an absent item leaves the list unchanged, so deselecting needs no
                // contains check; the toolbar is updated either way.
                this.selectedItems.remove(statusItem);
                ((RecentStatusFragment) this.callback).updateToolbar();
            }
            binding.ivEdit.setImageResource(statusItem.isSelect ? R.drawable.ic_image_select : R.drawable.ic_image_unselect);
            // Sets a cm_dp_4 border width on ivImg for a selected item, while convert shows the
            // separate ivImgBorder view instead.
            binding.ivImg.setBorderWidth((this.selectMode && statusItem.isSelect) ? this.mContext.getResources().getDimension(R.dimen.cm_dp_4) : 0.0f);
            return;
        }
        // The preview gets a shallow copy of the data, the row's absolute position and request
        // code 102.
        ArrayList arrayList = new ArrayList(getData());
        Context context = this.mContext;
        ImagePreviewActivity.start(context, arrayList, baseBindingViewHolder.getAbsoluteAdapterPosition(), 102);
    }
}
