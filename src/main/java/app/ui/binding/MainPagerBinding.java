package app.ui.binding;

import viewbinding.ViewBinder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public final class MainPagerBinding implements ViewBinder {
    public final ConstraintLayout rootView;

    public final FrameLayout fl;

    public final FrameLayout frameLayout;

    public final ImageView imageView5;

    public final TabLayout tabLayout;

    public final ConstraintLayout container;

    public final HeaderBinding toolbarContent;

    public final TextView textView;

    public final ViewPager2 viewPager2;

    public MainPagerBinding(ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, HeaderBinding headerBinding, FrameLayout frameLayout, ImageView imageView, FrameLayout frameLayout2, TabLayout tabLayout, TextView textView, ViewPager2 viewPager22) {
        this.rootView = constraintLayout;
        this.container = constraintLayout2;
        this.toolbarContent = headerBinding;
        this.frameLayout = frameLayout;
        this.imageView5 = imageView;
        this.fl = frameLayout2;
        this.tabLayout = tabLayout;
        this.textView = textView;
        this.viewPager2 = viewPager22;
    }


    @Override
    public View getRoot() {
        return this.rootView;
    }
}
