/*
 * Holds the views of the saved files screen in final fields. These are a header binding, a tab
 * layout with its pager, delete and share buttons in a bottom bar, and a banner ad container.
 * getRoot returns the LinearLayoutCompat root.
 */
package databinding;

import viewbinding.ViewBinder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewpager2.widget.ViewPager2;

import app.ui.binding.HeaderBinding;
import com.google.android.material.tabs.TabLayout;

public final class ActivitySavedFilesBinding implements ViewBinder {
    public final LinearLayoutCompat rootView;

    public final HeaderBinding header;

    public final FrameLayout flDelete;

    public final FrameLayout flShare;

    public final LinearLayout llBannerAd;

    public final TabLayout tabLayout;

    public final ViewPager2 viewPager;

    public final FrameLayout flShadow;

    public final LinearLayoutCompat llBottom;

    /**
     * Fields are assigned in an order that differs from the parameter order. The FrameLayout
     * parameters share one type, so a swapped argument would not be caught by the compiler.
     */
    public ActivitySavedFilesBinding(LinearLayoutCompat rootView, FrameLayout clRoot, HeaderBinding header, FrameLayout flDelete, FrameLayout flShadow, FrameLayout flShare, LinearLayout llBannerAd, LinearLayoutCompat llBottom, TabLayout tabLayout, ViewPager2 viewPager) {
        this.rootView = rootView;
        this.header = header;
        this.flDelete = flDelete;
        this.flShare = flShare;
        this.llBannerAd = llBannerAd;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
        this.flShadow = flShadow;
        this.llBottom = llBottom;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
