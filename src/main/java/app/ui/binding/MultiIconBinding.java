package app.ui.binding;

import viewbinding.ViewBinder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class MultiIconBinding implements ViewBinder {
    public final RelativeLayout rootView;

    public final FrameLayout fl;

    public final ProgressStatesBinding includeView;

    public final ImageView ivLabel1;

    public final ImageView iv_label_2;

    public final ImageView iv_label_3;

    public final ImageView iv_label_4;

    public final ImageView ivLabel5;

    public final TextView textView1;

    public MultiIconBinding(RelativeLayout relativeLayout, FrameLayout frameLayout, ImageView imageView, ImageView imageView2, ImageView imageView3, ImageView imageView4, ImageView imageView5, ImageView imageView6, ConstraintLayout constraintLayout, ProgressStatesBinding progressStatesBinding, LinearLayoutCompat linearLayoutCompat, TextView textView, RelativeLayout relativeLayout2) {
        this.rootView = relativeLayout;
        this.fl = frameLayout;
        this.ivLabel1 = imageView2;
        this.iv_label_2 = imageView3;
        this.iv_label_3 = imageView4;
        this.iv_label_4 = imageView5;
        this.ivLabel5 = imageView6;
        this.includeView = progressStatesBinding;
        this.textView1 = textView;
    }


    @Override
    public View getRoot() {
        return this.rootView;
    }
}
