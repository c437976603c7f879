/*
 * One class serves two similar status layouts, and the constructor that is called sets variant.
 * With variant 0 the retry view is a ConstraintLayout and the icon an ImageView; with variant 1
 * they are a FrameLayout and an AppCompatImageView. getRoot goes through getContainer, which
 * returns the root in both cases.
 */
package app.ui.binding;

import viewbinding.ViewBinder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class StatusCardBinding implements ViewBinder {
    // Which of the two constructors built this binding (0 or 1)
    public final int variant;

    public final ConstraintLayout rootView;

    /**
     * Typed as Object so it can hold either a ConstraintLayout (variant 0) or a FrameLayout
     * (variant 1). Callers cast it according to variant before use.
     */
    public final Object retryButton;

    /**
     * Holds an ImageView in variant 0 and an AppCompatImageView in variant 1, so a cast to
     * ImageView works for both.
     */
    public final Object icon;

    public final TextView message;

    public StatusCardBinding(ConstraintLayout constraintLayout, ImageView imageView, ConstraintLayout constraintLayout2, TextView textView) {
        this.variant = 0;
        this.rootView = constraintLayout;
        this.icon = imageView;
        this.retryButton = constraintLayout2;
        this.message = textView;
    }

    public StatusCardBinding(ConstraintLayout constraintLayout, FrameLayout frameLayout, AppCompatImageView appCompatImageView, TextView textView) {
        this.variant = 1;
        this.rootView = constraintLayout;
        this.retryButton = frameLayout;
        this.icon = appCompatImageView;
        this.message = textView;
    }


    /**
     * Both constructors store their root in rootView, so every branch returns the same layout.
     */
    public ConstraintLayout getContainer() {
        switch(this.variant) {
            case 0:
                return this.rootView;
            default:
                return this.rootView;
        }
    }


    @Override
    public View getRoot() {
        // The root comes from getContainer, so code that needs the ConstraintLayout type can call
        // getContainer directly and skip a cast.
        switch(this.variant) {
            case 0:
                return getContainer();
            default:
                return getContainer();
        }
    }
}
