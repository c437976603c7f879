/*
 * A view-binding holder for the recent-status screen: the constructor stores the layout's views in
 * public final fields, partly under new names, and getRoot returns the root LinearLayoutCompat.
 */
package app.ui.binding;

import viewbinding.ViewBinder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public final class RecentStatusBinding implements ViewBinder {
    public final LinearLayoutCompat root;

    public final FrameLayout clPermission;

    public final FrameLayout clRoot;

    public final FrameLayout flBack;

    public final FrameLayout flDownload;

    public final FrameLayout flHolder;

    public final FrameLayout flShare;

    public final AppCompatImageView ivHowTo;

    public final AppCompatImageView ivWhatsapp;

    public final LinearLayout llBannerAd;

    public final TabLayout tabLayout;

    public final ViewPager2 viewPager;

    /**
     * Holds the ivAction argument.
     */
    public final AppCompatImageView actionButton;

    /**
     * Holds the llBottom argument.
     */
    public final LinearLayoutCompat selectBar;

    /**
     * Holds the flShadow argument.
     */
    public final FrameLayout selectBarShadow;

    /**
     * Holds the tvTitle argument.
     */
    public final TextView titleText;

    public RecentStatusBinding(LinearLayoutCompat rootView, FrameLayout clPermission, FrameLayout clRoot, FrameLayout flBack, FrameLayout flDownload, FrameLayout flHolder, FrameLayout flShadow, FrameLayout flShare, AppCompatImageView ivAction, AppCompatImageView ivHowTo, AppCompatImageView ivWhatsapp, LinearLayout llBannerAd, LinearLayoutCompat llBottom, TabLayout tabLayout, TextView tvTitle, ViewPager2 viewPager) {
        this.root = rootView;
        this.clPermission = clPermission;
        this.clRoot = clRoot;
        this.flBack = flBack;
        this.flDownload = flDownload;
        this.flHolder = flHolder;
        this.flShare = flShare;
        this.ivHowTo = ivHowTo;
        this.ivWhatsapp = ivWhatsapp;
        this.llBannerAd = llBannerAd;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
        this.actionButton = ivAction;
        this.selectBar = llBottom;
        this.selectBarShadow = flShadow;
        this.titleText = tvTitle;
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}
