/*
 * Groups an ad panel's views into final fields so callers reach them without repeated lookups. The
 * caller passes the LinearLayoutCompat root, frame, image and title, already found, to the
 * constructor.
 */
package app.ui.binding;

import viewbinding.ViewBinder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

public final class AdPanelBinding implements ViewBinder {
    public final LinearLayoutCompat rootView;
    public final FrameLayout frame;
    public final ImageView image;
    public final AppCompatTextView title;

    public AdPanelBinding(LinearLayoutCompat root, FrameLayout frame, ImageView image, AppCompatTextView title) {
        this.rootView = root;
        this.frame = frame;
        this.image = image;
        this.title = title;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
