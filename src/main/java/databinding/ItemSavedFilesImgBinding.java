/*
 * Holds the views of one saved-file grid cell: the image and its shadow, a play icon, and the
 * delete and share tap areas with the delete icon. The constructor stores them as final fields and
 * getRoot returns the ConstraintLayout.
 */
package databinding;

import viewbinding.ViewBinder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import whatsapp.scan.whatscan.view.RoundRectImageView;

public final class ItemSavedFilesImgBinding implements ViewBinder {
    public final ConstraintLayout rootView;

    public final FrameLayout flDelete;

    public final FrameLayout flShare;

    public final ImageView ivDelete;

    public final RoundRectImageView ivImg;

    public final RoundRectImageView ivShadow;

    public final ImageView ivPlay;

    /**
     * Parameter order differs from field order (ivPlay comes before ivShadow), so callers must
     * follow this signature rather than the field list.
     */
    public ItemSavedFilesImgBinding(ConstraintLayout rootView, FrameLayout flDelete, FrameLayout flShare, ImageView ivDelete, ImageView ivEdit, RoundRectImageView ivImg, ImageView ivPlay, RoundRectImageView ivShadow) {
        this.rootView = rootView;
        this.flDelete = flDelete;
        this.flShare = flShare;
        this.ivDelete = ivDelete;
        this.ivImg = ivImg;
        this.ivShadow = ivShadow;
        this.ivPlay = ivPlay;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
