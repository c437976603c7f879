package app.ui.binding;

import viewbinding.ViewBinder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class IconCardBinding implements ViewBinder {
    public final ConstraintLayout rootView;

    public final ImageView imageView14;

    public final TextView textView41;

    public final FrameLayout flCount;

    public IconCardBinding(ConstraintLayout constraintLayout, FrameLayout frameLayout, ImageView imageView, TextView textView) {
        this.rootView = constraintLayout;
        this.imageView14 = imageView;
        this.textView41 = textView;
        this.flCount = frameLayout;
    }


    @Override
    public View getRoot() {
        return this.rootView;
    }
}
