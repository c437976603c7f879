/*
 * Holds a screen with a top bar, a header included as a nested HeaderBinding, a logo, a TabLayout
 * in its own frame, a title and a ViewPager2. The class only stores these views and does not
 * connect the TabLayout to the ViewPager2. getRoot returns the outer ConstraintLayout.
 */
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

    public final FrameLayout tabFrame;

    public final FrameLayout headerFrame;

    public final ImageView logoView;

    public final TabLayout tabLayout;

    public final ConstraintLayout topBar;

    /**
     * Header views are reached through this binding's own fields, for example
     * toolbarContent.backButton or toolbarContent.titleText.
     */
    public final HeaderBinding toolbarContent;

    public final TextView titleText;

    public final ViewPager2 viewPager;

    /**
     * Of the two FrameLayout arguments, the first becomes headerFrame and the second becomes
     * tabFrame. Likewise, the second ConstraintLayout becomes topBar.
     */
    public MainPagerBinding(ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, HeaderBinding headerBinding, FrameLayout frameLayout, ImageView imageView, FrameLayout frameLayout2, TabLayout tabLayout, TextView textView, ViewPager2 viewPager22) {
        this.rootView = constraintLayout;
        this.topBar = constraintLayout2;
        this.toolbarContent = headerBinding;
        this.headerFrame = frameLayout;
        this.logoView = imageView;
        this.tabFrame = frameLayout2;
        this.tabLayout = tabLayout;
        this.titleText = textView;
        this.viewPager = viewPager22;
    }


    @Override
    public View getRoot() {
        return this.rootView;
    }
}
