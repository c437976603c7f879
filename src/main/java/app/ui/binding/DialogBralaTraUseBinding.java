/*
 * A view-binding holder for a two-step guide dialog: the constructor maps the layout's views to
 * fields under new names, and getRoot returns the root ConstraintLayout.
 */
package app.ui.binding;

import viewbinding.ViewBinder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.tabs.TabLayout;

public final class DialogBralaTraUseBinding implements ViewBinder {
    public final ConstraintLayout root;

    /**
     * Holds the arrowView argument.
     */
    public final LottieAnimationView arrowAnimation;

    public final ImageView ivProgress1;

    public final ImageView ivProgress2;

    public final LinearLayoutCompat llDialogRoot;

    /**
     * Holds the stepLayout argument, not progressLayout.
     */
    public final LinearLayoutCompat stepOneLayout;

    /**
     * Holds the scrollRoot argument.
     */
    public final NestedScrollView stepTwoContainer;

    public final TabLayout tabLayout;

    public final TextView tvNext;

    public final TextView tvTitle;

    public final ViewPager2 viewPager;

    public DialogBralaTraUseBinding(ConstraintLayout rootView, LottieAnimationView arrowView, ImageView progressFirst, ImageView progressSecond, LinearLayoutCompat dialogRoot, LinearLayoutCompat progressLayout, LinearLayoutCompat stepLayout, NestedScrollView scrollRoot, TabLayout tabLayout, TextView nextText, TextView titleText, ViewPager2 pager) {
        this.root = rootView;
        this.arrowAnimation = arrowView;
        this.ivProgress1 = progressFirst;
        this.ivProgress2 = progressSecond;
        this.llDialogRoot = dialogRoot;
        this.stepOneLayout = stepLayout;
        this.stepTwoContainer = scrollRoot;
        this.tabLayout = tabLayout;
        this.tvNext = nextText;
        this.tvTitle = titleText;
        // viewPager holds the pager argument.
        this.viewPager = pager;
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}
