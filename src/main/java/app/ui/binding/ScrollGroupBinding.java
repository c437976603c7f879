package app.ui.binding;

import viewbinding.ViewBinder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;

public final class ScrollGroupBinding implements ViewBinder {

    public final NestedScrollView rootView;

    public final LinearLayout contentLayout;

    public final Group group;

    public final TextView textView35;

    public final TextView textView38;

    public final TextView textView35z;

    public final TextView textView38z;

    public ScrollGroupBinding(NestedScrollView nestedScrollView, LinearLayout linearLayout, Group group, ImageView imageView, ImageView imageView2, LinearLayoutCompat linearLayoutCompat, LinearLayoutCompat linearLayoutCompat2, LinearLayoutCompat linearLayoutCompat3, TextView textView, TextView textView2, TextView textView3, TextView textView4) {
        this.rootView = nestedScrollView;
        this.contentLayout = linearLayout;
        this.group = group;
        this.textView35 = textView;
        this.textView38 = textView2;
        this.textView35z = textView3;
        this.textView38z = textView4;
    }


    @Override
    public View getRoot() {
        return this.rootView;
    }
}
