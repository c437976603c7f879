/*
 * Groups the views of a media tile laid out in a ConstraintLayout: FrameLayouts at start and end,
 * plain ImageViews for image and overlay, and RoundRectImageViews for preview and thumbnail. The
 * fields are final and set once, and getRoot returns the ConstraintLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import viewbinding.ViewBinder;
import whatsapp.scan.whatscan.view.RoundRectImageView;

public final class ConstraintMediaBinding implements ViewBinder {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final FrameLayout frameStart;

    @NonNull
    public final FrameLayout frameEnd;

    @NonNull
    public final ImageView image;

    @NonNull
    public final RoundRectImageView preview;

    @NonNull
    public final ImageView overlay;

    @NonNull
    public final RoundRectImageView thumbnail;

    /**
     * image, preview, overlay and thumbnail are the fifth to eighth arguments; passing the views
     * in another order compiles wherever the types fit but leaves fields pointing at the wrong
     * widgets.
     */
    public ConstraintMediaBinding(
            @NonNull ConstraintLayout root,
            @NonNull FrameLayout frameStart,
            @NonNull FrameLayout frameEnd,
            @NonNull ImageView backgroundImage,
            @NonNull ImageView image,
            @NonNull RoundRectImageView preview,
            @NonNull ImageView overlay,
            @NonNull RoundRectImageView thumbnail) {
        this.root = root;
        this.frameStart = frameStart;
        this.frameEnd = frameEnd;
        this.image = image;
        this.preview = preview;
        this.overlay = overlay;
        this.thumbnail = thumbnail;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
