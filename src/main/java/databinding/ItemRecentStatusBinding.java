/*
 * Holds the views of one recent-status grid cell: the image with its border and shadow layers, the
 * play, edit and download icons, and the download and share tap areas. The constructor only stores
 * what it receives, and getRoot returns the ConstraintLayout that contains them all.
 */
package databinding;

import viewbinding.ViewBinder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import whatsapp.scan.whatscan.view.RoundRectImageView;

public final class ItemRecentStatusBinding implements ViewBinder {
    public final ConstraintLayout rootView;

    public final FrameLayout flDownload;

    public final FrameLayout flShare;

    public final ImageView ivDownload;

    public final ImageView ivEdit;

    /**
     * ivImg, ivImgBorder and ivShadow share the RoundRectImageView type, so passing them to the
     * constructor in the wrong order still compiles.
     */
    public final RoundRectImageView ivImg;

    public final RoundRectImageView ivImgBorder;

    public final ImageView ivPlay;

    public final RoundRectImageView ivShadow;

    public ItemRecentStatusBinding(ConstraintLayout rootView, FrameLayout flDownload, FrameLayout flShare, ImageView ivDownload, ImageView ivEdit, RoundRectImageView ivImg, RoundRectImageView ivImgBorder, ImageView ivPlay, RoundRectImageView ivShadow) {
        this.rootView = rootView;
        this.flDownload = flDownload;
        this.flShare = flShare;
        this.ivDownload = ivDownload;
        this.ivEdit = ivEdit;
        this.ivImg = ivImg;
        this.ivImgBorder = ivImgBorder;
        this.ivPlay = ivPlay;
        this.ivShadow = ivShadow;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
