/*
 * Holds a ConstraintLayout root with a TabLayout, an AppCompatTextView title and a ViewPager2, so
 * callers can fill the pager and the tabs directly; getRoot returns the ConstraintLayout.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import viewbinding.ViewBinder;

public final class TabPagerBinding implements ViewBinder {
    @NonNull
    public final ConstraintLayout root;

    /**
     * Tabs and pager are not linked by this class; the tabs only follow pager pages once something
     * such as TabLayoutMediator connects them.
     */
    @NonNull
    public final TabLayout tabs;

    @NonNull
    public final AppCompatTextView title;

    @NonNull
    public final ViewPager2 pager;

    public TabPagerBinding(
            @NonNull ConstraintLayout root,
            @NonNull TabLayout tabs,
            @NonNull AppCompatTextView title,
            @NonNull ViewPager2 pager) {
        this.root = root;
        this.tabs = tabs;
        this.title = title;
        this.pager = pager;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
