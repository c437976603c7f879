/*
 * Lists feedback attachments in two row types: an add tile (view type 0, AddEntity) and image
 * thumbnails (ImageItem), each thumbnail with its own remove control. addData keeps the add tile
 * last: it appends the tile when the first image arrives and inserts each image just before the
 * final entry. remove resets the data once no image is left. After adding or removing, the
 * listener's setLoading receives whether the image list is empty. getImageUris collects the URIs
 * of ImageItem entries in list order, and all of these checks are based on it.
 */
package whatsapp.scan.whatscan.ui.adapter;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.ui.binding.RoundAvatarBinding;
import app.ui.binding.TwoPanelBinding;

import callback.ImageCountCallback;

import app.adapter.RemoveItemClickListener;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import app.dialog.CameraChoiceDialog;

import app.feedback.FeedbackActivityHolder;

import java.util.ArrayList;

import model.AddEntity;
import model.ImageItem;

import strings.StringDecoder;

import views.ViewUtils;

import whatsapp.scan.whatscan.base.BaseMultiItemAdapter;
import whatsapp.scan.whatscan.ui.activity.FeedBackActivity;
import whatsapp.scan.whatscan.util.DebouncedClickListener;
import whatsapp.scan.whatscan.view.RoundRectImageView;
import whatsapp.web.whatscan.whatsweb.qrscan.R;

public class FeedBackImgAdapter extends BaseMultiItemAdapter<MultiItemEntity> {

    public interface ImageCountListener extends ImageCountCallback {

    }

    /**
     * Gets setLoading(true) when no image remains and false otherwise; it is null-checked at every
     * use.
     */
    public final ImageCountListener listener;

    public FeedBackImgAdapter(ImageCountListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewBinding createViewHolder(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, int viewType) {
        // View type 0 is the add tile; any other type is built as an image row.
        if (viewType == 0) {
            View view = inflater.inflate(R.layout.item_feedback_add, parent, false);
            if (attachToParent) {
                parent.addView(view);
            }
            FrameLayout contentFrame = (FrameLayout) ViewUtils.findChildViewById(view, R.id.fl_add);
            if (contentFrame == null) {
                String resourceName = view.getResources().getResourceName(R.id.fl_add);
                throw new NullPointerException(StringDecoder.decode("", "").concat(resourceName));
            }
            // The add layout's root is cast to FrameLayout, the image layout's root to
            // ConstraintLayout.
            return new TwoPanelBinding((FrameLayout) view, contentFrame);
        }
        View view = inflater.inflate(R.layout.item_feedback_img, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        // id follows each lookup, so the exception names the first view that could not be found.
        int id = R.id.iv_close;
        AppCompatImageView badgeIcon = (AppCompatImageView) ViewUtils.findChildViewById(view, R.id.iv_close);
        if (badgeIcon != null) {
            id = R.id.iv_img;
            RoundRectImageView avatarImage = (RoundRectImageView) ViewUtils.findChildViewById(view, R.id.iv_img);
            if (avatarImage != null) {
                return new RoundAvatarBinding((ConstraintLayout) view, badgeIcon, avatarImage);
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("", "").concat(resourceName));
    }

    @Override
    public void bindViewHolder(BaseBindingViewHolder helper, ViewBinding binding, MultiItemEntity item) {
        // Both the binding type and the item type are checked, so a mismatched pair binds nothing.
        if (binding instanceof TwoPanelBinding && item instanceof AddEntity) {
            TwoPanelBinding addBinding = (TwoPanelBinding) binding;
            addBinding.contentFrame.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    // The picker dialog opens only when the adapter's context is a
                    // FeedBackActivity; in any other context the tap does nothing.
                    if (mContext instanceof FeedBackActivity) {
                        FeedBackActivity activity = (FeedBackActivity) mContext;
                        new CameraChoiceDialog(activity, new FeedbackActivityHolder(activity)).show();
                    }
                }
            });
        } else if (binding instanceof RoundAvatarBinding && item instanceof ImageItem) {
            RoundAvatarBinding myBinding = (RoundAvatarBinding) binding;
            ImageItem imageEntity = (ImageItem) item;
            // The remove control hands this adapter and the holder to RemoveItemClickListener.
            myBinding.badgeIcon.setOnClickListener(new RemoveItemClickListener(this, helper));
            // Glide loads the image URI into the rounded thumbnail.
            Glide.with(mContext).load(imageEntity.uri).into(myBinding.avatarImage);
        }
    }

    @Override
    public void addData(MultiItemEntity data) {
        int count = getImageUris().size();
        // Example: on an empty list, the first image appends an AddEntity at index 0 and is then
        // inserted at size-1 = 0, giving [image, add]. A second image goes to index 1, giving
        // [image, image, add].
        if (count == 0) {
            super.addData(new AddEntity());
        }
        super.addData(getData().size() - 1, data);
        // An image was just added, so setLoading receives false here.
        if (null != listener) ((ImageCountCallback) listener).setLoading(getImageUris().isEmpty());
        if (null != listener) ((ImageCountCallback) listener).setLoading(getImageUris().isEmpty());
    }

    /*
     * 获取图片Uri列表
     * */
    public ArrayList<Uri> getImageUris() {
        // A new list is built on every call, so callers can keep or change it without touching the
        // adapter's data.
        ArrayList<Uri> imgUris = new ArrayList<>();
        for (MultiItemEntity imageEntity : getData()) {
            if (imageEntity instanceof ImageItem) imgUris.add(((ImageItem) imageEntity).uri);
        }
        return imgUris;
    }

    @Override
    public void remove(int position) {
        super.remove(position);
        // Once the last image is gone, setNewData(null) resets the data, which also removes the
        // leftover add tile; the next addData creates it again.
        int count = getImageUris().size();
        if (count == 0) {
            setNewData(null);
        }
        if (null != listener) ((ImageCountCallback) listener).setLoading(getImageUris().isEmpty());
    }
}
