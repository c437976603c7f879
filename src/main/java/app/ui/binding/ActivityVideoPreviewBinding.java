/*
 * A view-binding holder for the video-preview screen: the constructor stores the layout's views
 * under names that differ from its parameters, and getRoot returns the root ConstraintLayout.
 */
package app.ui.binding;

import viewbinding.ViewBinder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewpager2.widget.ViewPager2;

public final class ActivityVideoPreviewBinding implements ViewBinder {
    public final ConstraintLayout root;

    /**
     * Holds the rightText argument.
     */
    public final TextView actionLabel;

    public final FrameLayout backButton;

    /**
     * Holds the rightLayout argument; the bottomLayout argument is not what ends up here.
     */
    public final FrameLayout bottomBar;

    public final Group controls;

    public final ImageView nextButton;

    /**
     * Holds the lastView argument.
     */
    public final ImageView previousButton;

    /**
     * Holds the actionView argument.
     */
    public final ImageView repostButton;

    public final FrameLayout shareButton;

    /**
     * Holds the toolBar argument.
     */
    public final LinearLayoutCompat statusBarView;

    public final TextView titleView;

    public final ViewPager2 viewPager;

    public ActivityVideoPreviewBinding(ConstraintLayout rootView, FrameLayout backLayout, ConstraintLayout bottomLayout, FrameLayout rightLayout, FrameLayout shadowBottomLayout, FrameLayout shadowTopLayout, FrameLayout shareLayout, Group group, ImageView actionView, ImageView backView, ImageView lastView, ImageView nextView, LinearLayoutCompat toolBar, TextView rightText, TextView titleText, ViewPager2 viewPager) {
        this.root = rootView;
        this.actionLabel = rightText;
        this.backButton = backLayout;
        this.bottomBar = rightLayout;
        this.controls = group;
        this.nextButton = nextView;
        this.previousButton = lastView;
        this.repostButton = actionView;
        this.shareButton = shareLayout;
        this.statusBarView = toolBar;
        this.titleView = titleText;
        this.viewPager = viewPager;
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}
