/*
 * Pairs a FrameLayout root with a PhotoView, a zoomable ImageView from the PhotoView library, so a
 * page can load an image into photo and be attached through getRoot.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.github.chrisbanes.photoview.PhotoView;

import viewbinding.ViewBinder;

public final class PhotoPageBinding implements ViewBinder {
    @NonNull
    public final FrameLayout root;

    @NonNull
    public final PhotoView photo;

    public PhotoPageBinding(
            @NonNull FrameLayout root,
            @NonNull PhotoView photo) {
        this.root = root;
        this.photo = photo;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
