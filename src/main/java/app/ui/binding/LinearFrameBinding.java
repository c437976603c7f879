/*
 * Holds a LinearLayout root with a FrameLayout and a TextView from the same layout, kept in final
 * fields so callers can fill the frame or set the text without lookups; getRoot returns the
 * LinearLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import viewbinding.ViewBinder;

public final class LinearFrameBinding implements ViewBinder {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final FrameLayout frame;

    @NonNull
    public final TextView text;

    public LinearFrameBinding(
            @NonNull LinearLayout root,
            @NonNull FrameLayout frame,
            @NonNull TextView text) {
        this.root = root;
        this.frame = frame;
        this.text = text;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
