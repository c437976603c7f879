/*
 * Holds a ConstraintLayout screen with a content frame, an androidx Toolbar, a bottom
 * LinearLayout, a title and a divider view. getRoot returns the ConstraintLayout.
 */
package app.ui.binding;

import viewbinding.ViewBinder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ToolbarScreenBinding implements ViewBinder {
    public final ConstraintLayout rootView;

    public final FrameLayout contentFrame;

    public final Toolbar toolbar;

    public final LinearLayout bottomBar;

    /**
     * Typed as plain View, so it may be any view class in the layout.
     */
    public final View divider;

    public final TextView titleText;

    /**
     * The arguments arrive as root, content frame, Toolbar, bottom bar, title, and then the
     * divider last. Callers must follow this order, not the field order.
     */
    public ToolbarScreenBinding(ConstraintLayout constraintLayout, FrameLayout frameLayout, Toolbar toolbar, LinearLayout linearLayout, TextView textView, View view) {
        this.rootView = constraintLayout;
        this.contentFrame = frameLayout;
        this.toolbar = toolbar;
        this.bottomBar = linearLayout;
        this.titleText = textView;
        this.divider = view;
    }


    @Override
    public View getRoot() {
        return this.rootView;
    }
}
