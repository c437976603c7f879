package app.ui.binding;

import viewbinding.ViewBinder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds a ConstraintLayout root with a frame, an icon and a label. getRoot returns the
 * ConstraintLayout.
 */
public final class IconCardBinding implements ViewBinder {
    public final ConstraintLayout rootView;

    public final ImageView icon;

    public final TextView labelText;

    public final FrameLayout frame;

    /**
     * The arguments arrive as root, frame, icon, label, which differs from the order the fields
     * are declared in. Callers follow the signature.
     */
    public IconCardBinding(ConstraintLayout constraintLayout, FrameLayout frameLayout, ImageView imageView, TextView textView) {
        this.rootView = constraintLayout;
        this.icon = imageView;
        this.labelText = textView;
        this.frame = frameLayout;
    }


    @Override
    public View getRoot() {
        return this.rootView;
    }
}
