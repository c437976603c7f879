package app.ui.binding;

import viewbinding.ViewBinder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;

public final class ScrollDetailBinding implements ViewBinder {

    public final NestedScrollView rootView;

    public final LinearLayout contentLayout;

    public final Group group;

    public final TextView textView48;

    public final TextView textView49;

    public final TextView textView52;

    public final TextView textView53;

    public ScrollDetailBinding(NestedScrollView nestedScrollView, LinearLayout linearLayout, Group group, ImageView imageView, ImageView imageView2, LinearLayoutCompat linearLayoutCompat, LinearLayoutCompat linearLayoutCompat2, LinearLayoutCompat linearLayoutCompat3, TextView textView, TextView textView2, TextView textView3, TextView textView4) {
        this.rootView = nestedScrollView;
        this.contentLayout = linearLayout;
        this.group = group;
        this.textView48 = textView;
        this.textView49 = textView2;
        this.textView52 = textView3;
        this.textView53 = textView4;
    }


    @Override
    public View getRoot() {
        return this.rootView;
    }
}
