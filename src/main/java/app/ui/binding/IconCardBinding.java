package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class IconCardBinding implements d2.a {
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
    public View b() {
        return this.rootView;
    }
}
