/*
 * Shows saved image files as grid cells, each with a thumbnail and its own share and delete
 * buttons. It relies on the select mode and selection list kept by SaveFilesAdapter. convert loads
 * the file's bitmap with Glide and attaches the click, long-press, delete and share handlers. It
 * then sets visibility, border and bottom padding from selectMode and the entity's isSelect flag.
 * toggleSelection either flips one entity's selection and redraws only that row's marker and
 * border, or opens ImagePreviewActivity on a copy of the whole data list.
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import databinding.ItemSavedFilesImgBinding;

import app.dialog.CommonDialog;

import java.io.File;
import java.util.ArrayList;

import app.adapter.AdapterItemClickListener;
import app.adapter.BindingClickListener;
import app.adapter.BindingLongClickListener;

import mvp.ViewHost;

import strings.StringDecoder;

import whatsapp.scan.whatscan.base.BaseAdapter;
import whatsapp.scan.whatscan.db.entity.DownloadFileEntity;
import whatsapp.scan.whatscan.ui.activity.image.ImagePreviewActivity;
import whatsapp.scan.whatscan.util.AnalyticsHelper;
import whatsapp.scan.whatscan.util.DebouncedClickListener;
import whatsapp.scan.whatscan.util.ShareUtils;
import whatsapp.scan.whatscan.view.RoundRectImageView;
import whatsapp.web.whatscan.whatsweb.qrscan.R;

/**
 * Image-row adapter over DownloadFileEntity; the selection list, select mode and file deletion
 * come from SaveFilesAdapter.
 */
public class ImageSavedFileAdapter extends SaveFilesAdapter<ItemSavedFilesImgBinding> {
    public ImageSavedFileAdapter(ViewHost viewHost) {
        super(viewHost);
    }

    @Override
    public ItemSavedFilesImgBinding createBinding(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // The view is inflated unattached and added by hand only when z is true, so it joins the
        // parent at most once and still gets layout params from that parent.
        View inflate = layoutInflater.inflate(R.layout.item_saved_files_img, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        // i always holds the id being looked up, so if a child is missing the exception below
        // names the first one that failed; each nested check moves it on.
        int i = R.id.fl_delete;
        FrameLayout frameLayout = (FrameLayout) ViewUtils.findChildViewById(inflate, R.id.fl_delete);
        if (frameLayout != null) {
            i = R.id.fl_share;
            FrameLayout frameLayout2 = (FrameLayout) ViewUtils.findChildViewById(inflate, R.id.fl_share);
            if (frameLayout2 != null) {
                i = R.id.iv_delete;
                ImageView imageView = (ImageView) ViewUtils.findChildViewById(inflate, R.id.iv_delete);
                if (imageView != null) {
                    i = R.id.iv_edit;
                    ImageView imageView2 = (ImageView) ViewUtils.findChildViewById(inflate, R.id.iv_edit);
                    if (imageView2 != null) {
                        i = R.id.iv_img;
                        RoundRectImageView roundRectImageView = (RoundRectImageView) ViewUtils.findChildViewById(inflate, R.id.iv_img);
                        if (roundRectImageView != null) {
                            i = R.id.iv_play;
                            ImageView imageView3 = (ImageView) ViewUtils.findChildViewById(inflate, R.id.iv_play);
                            if (imageView3 != null) {
                                i = R.id.iv_shadow;
                                RoundRectImageView roundRectImageView2 = (RoundRectImageView) ViewUtils.findChildViewById(inflate, R.id.iv_shadow);
                                if (roundRectImageView2 != null) {
                                    // All seven children were found; the layout's root must be a
                                    // ConstraintLayout for this cast to work.
                                    return new ItemSavedFilesImgBinding((ConstraintLayout) inflate, frameLayout, frameLayout2, imageView, imageView2, roundRectImageView, imageView3, roundRectImageView2);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a child view is missing; the message ends with the resource name of
        // the id held in i.
        throw new NullPointerException(StringDecoder.decode("", "").concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public void convert(BaseAdapter.BaseBindingViewHolder<ItemSavedFilesImgBinding> baseBindingViewHolder, ItemSavedFilesImgBinding binding, DownloadFileEntity downloadFileEntity) {
        // asBitmap decodes the file at filePath as a still bitmap into ivImg.
        RequestManager requestManager = Glide.with(this.mContext);
        File file = new File(downloadFileEntity.filePath);
        requestManager.asBitmap().load(file).into(binding.ivImg);
        // Listeners are set again on every bind because rows are recycled, and the choice depends
        // on selectMode at bind time; setSelectMode calls notifyDataSetChanged so rows are rebound
        // when the mode changes.
        if (this.selectMode) {
            binding.rootView.setOnClickListener(new BindingClickListener(this, baseBindingViewHolder, binding, downloadFileEntity, 0));
        } else {
            binding.rootView.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View view) {
                    ImageSavedFileAdapter.this.toggleSelection(baseBindingViewHolder, binding, downloadFileEntity);
                }
            });
        }
        // Opens a confirm dialog titled with delete_file_title, with a cancel text on the left and
        // a delete text on the right. Only the right button gets a listener, an
        // AdapterItemClickListener carrying this row's holder and entity.
        binding.flDelete.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                ImageSavedFileAdapter imageSavedFileAdapter = ImageSavedFileAdapter.this;
                BaseAdapter.BaseBindingViewHolder holder = baseBindingViewHolder;
                DownloadFileEntity entity = downloadFileEntity;
                CommonDialog.Builder builder = new CommonDialog.Builder(imageSavedFileAdapter.mContext);
                builder.title = imageSavedFileAdapter.mContext.getString(R.string.delete_file_title);
                builder.leftText = imageSavedFileAdapter.mContext.getString(R.string.cancel);
                String rightText = imageSavedFileAdapter.mContext.getString(R.string.delete);
                AdapterItemClickListener adapterItemClickListener = new AdapterItemClickListener(imageSavedFileAdapter, holder, entity, 1);
                builder.rightText = rightText;
                builder.rightListener = adapterItemClickListener;
                new CommonDialog(builder).show();
            }
        });
        // Shares a File built from the entity's filePath, then logs an analytics event.
        binding.flShare.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                ImageSavedFileAdapter imageSavedFileAdapter = ImageSavedFileAdapter.this;
                DownloadFileEntity entity = downloadFileEntity;
                ShareUtils.shareFile(imageSavedFileAdapter.mContext, new File(entity.filePath));
                AnalyticsHelper.logEventWithValue(imageSavedFileAdapter.mContext, StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            }
        });
        binding.rootView.setOnLongClickListener(new BindingLongClickListener(this, downloadFileEntity, 0));
        // 8 is View.GONE and 0 is View.VISIBLE: in select mode the share and delete buttons are
        // hidden and ivDelete is shown as the selection marker.
        binding.flShare.setVisibility(this.selectMode ? 8 : 0);
        binding.flDelete.setVisibility(this.selectMode ? 8 : 0);
        binding.ivDelete.setVisibility(this.selectMode ? 0 : 8);
        // The shadow overlay shows only when select mode is on and this entity is selected; every
        // other case hides it.
        binding.ivShadow.setVisibility((!this.selectMode || !downloadFileEntity.isSelect) ? 8 : 0);
        RoundRectImageView roundRectImageView = binding.ivImg;
        boolean z = this.selectMode;
        // A selected row in select mode gets a border of cm_dp_6 when bound, while toggleSelection
        // uses cm_dp_4 when it changes a row in place; every other case resets the width to 0.
        roundRectImageView.setBorderWidth((z && downloadFileEntity.isSelect) ? this.mContext.getResources().getDimension(R.dimen.cm_dp_6) : 0.0f);
        // The marker image is only set in select mode, since ivDelete is hidden otherwise.
        if (z) {
            binding.ivDelete.setImageResource(downloadFileEntity.isSelect ? R.drawable.ic_image_select : R.drawable.ic_image_unselect);
        }
        // Checks whether this is the last row; with 12 items, only layout position 11 matches.
        boolean z2 = baseBindingViewHolder.getLayoutPosition() == getData().size() + (-1);
        ConstraintLayout constraintLayout = binding.rootView;
        int bottomPadding = 0;
        // Only the last row in select mode gets cm_dp_72 of bottom padding. Every other row is set
        // back to 0, because a recycled view keeps its old padding.
        if (this.selectMode && z2) {
            bottomPadding = (int) this.mContext.getResources().getDimension(R.dimen.cm_dp_72);
        }
        constraintLayout.setPadding(0, 0, 0, bottomPadding);
    }

    /**
     * A tap in select mode flips this entity's selection; outside select mode it opens the image
     * preview.
     */
    public void toggleSelection(BaseAdapter.BaseBindingViewHolder<ItemSavedFilesImgBinding> baseBindingViewHolder, ItemSavedFilesImgBinding binding, DownloadFileEntity downloadFileEntity) {
        if (this.selectMode) {
            // The flag is flipped first, and its new value decides whether the entity is added to
            // or removed from selectedEntities; both paths call onSelectionChanged on
            // SavedFilesFragment.
            boolean z = !downloadFileEntity.isSelect;
            downloadFileEntity.isSelect = z;
            if (z) {
                selectEntity(downloadFileEntity);
            } else {
                deselectEntity(downloadFileEntity);
            }
            // Only this row's marker and border are updated here; the adapter is not notified.
            binding.ivDelete.setImageResource(downloadFileEntity.isSelect ? R.drawable.ic_image_select : R.drawable.ic_image_unselect);
            binding.ivImg.setBorderWidth((this.selectMode && downloadFileEntity.isSelect) ? this.mContext.getResources().getDimension(R.dimen.cm_dp_4) : 0.0f);
            return;
        }
        // The preview gets a shallow copy of the data list, the row's absolute position and
        // request code 101.
        ArrayList arrayList = new ArrayList(getData());
        Context context = this.mContext;
        ImagePreviewActivity.start(context, arrayList, baseBindingViewHolder.getAbsoluteAdapterPosition(), 101);
    }

    /** The delete dialog confirmed: deletes the row's file. */
    public void onConfirmClick(BaseAdapter.BaseBindingViewHolder holder, DownloadFileEntity entity) {
        deleteEntity(holder, entity);
    }

    /** A long press starts select mode with the row selected. */
    public boolean onItemLongClick(DownloadFileEntity entity) {
        return selectOnLongPress(entity);
    }
}
