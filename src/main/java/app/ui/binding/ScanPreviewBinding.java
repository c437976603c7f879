/*
 * Keeps the views a scan preview uses in final fields: a FrameLayout root, a cover image, a logo
 * image, a caption text and a divider.
 */
package app.ui.binding;

import viewbinding.ViewBinder;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import whatsapp.scan.whatscan.view.RoundRectImageView;

public final class ScanPreviewBinding implements ViewBinder {
    public final FrameLayout rootFrame;
    public final AppCompatImageView coverImage;
    public final AppCompatImageView logoImage;
    public final AppCompatTextView captionText;
    public final View divider;

    /**
     * Arguments are matched by position, and several share a type. The three AppCompatTextView
     * parameters come in the order titleText, captionText, subtitleText, and the middle one,
     * seventh overall, becomes the captionText field.
     */
    public ScanPreviewBinding(FrameLayout root, ConstraintLayout avatarCard, AppCompatImageView coverImage, RoundRectImageView avatarImage, AppCompatImageView logoImage, AppCompatTextView titleText, AppCompatTextView captionText, AppCompatTextView subtitleText, View divider) {
        this.rootFrame = root;
        this.coverImage = coverImage;
        this.logoImage = logoImage;
        this.captionText = captionText;
        this.divider = divider;
    }

    @Override
    public View getRoot() {
        return this.rootFrame;
    }
}
