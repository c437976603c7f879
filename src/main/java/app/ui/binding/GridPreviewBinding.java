/*
 * Holds a ConstraintLayout root with two framed previews named left and right. Each preview has an
 * image and a RoundRectImageView avatar.
 */
package app.ui.binding;

import viewbinding.ViewBinder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import whatsapp.scan.whatscan.view.RoundRectImageView;

public final class GridPreviewBinding implements ViewBinder {
    public final ConstraintLayout rootView;
    public final FrameLayout leftFrame;
    public final FrameLayout rightFrame;
    public final ImageView leftImage;
    public final RoundRectImageView leftAvatar;
    public final ImageView rightImage;
    public final RoundRectImageView rightAvatar;

    /**
     * Arguments map by position, not by name: the top parameters fill the left fields and the
     * bottom parameters fill the right ones. leftImage is set from the topOverlay argument.
     */
    public GridPreviewBinding(ConstraintLayout root, FrameLayout topFrame, FrameLayout bottomFrame, ImageView topImage, ImageView topOverlay, RoundRectImageView topAvatar, ImageView bottomImage, RoundRectImageView bottomAvatar) {
        this.rootView = root;
        this.leftFrame = topFrame;
        this.rightFrame = bottomFrame;
        this.leftImage = topOverlay;
        this.leftAvatar = topAvatar;
        this.rightImage = bottomImage;
        this.rightAvatar = bottomAvatar;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
