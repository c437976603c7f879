/*
 * Gives the tabbed main screen one object holding its root, its frames and icons, a bottom bar, a
 * toolbar, a TabLayout, a title and a ViewPager2. The constructor puts each of its fourteen
 * arguments into the matching field, root into rootView, and getRoot returns that root.
 */
package app.ui.binding;

import viewbinding.ViewBinder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public final class MainTabsBinding implements ViewBinder {
    public final LinearLayoutCompat rootView;
    public final FrameLayout homeFrame;
    public final FrameLayout chatsFrame;
    public final FrameLayout statusFrame;
    public final FrameLayout callsFrame;
    public final FrameLayout settingsFrame;
    public final FrameLayout searchFrame;
    public final ImageView homeIcon;
    public final ImageView searchIcon;
    public final LinearLayout bottomBar;
    public final LinearLayoutCompat toolbarLayout;
    public final TabLayout tabLayout;
    public final TextView titleText;
    public final ViewPager2 viewPager;

    /**
     * Order matters here: the six FrameLayout arguments cannot be told apart by type. Swapping two
     * of them at a call site still compiles and binds the wrong frames.
     */
    public MainTabsBinding(LinearLayoutCompat root, FrameLayout homeFrame, FrameLayout chatsFrame, FrameLayout statusFrame, FrameLayout callsFrame, FrameLayout settingsFrame, FrameLayout searchFrame, ImageView homeIcon, ImageView searchIcon, LinearLayout bottomBar, LinearLayoutCompat toolbarLayout, TabLayout tabLayout, TextView titleText, ViewPager2 viewPager) {
        this.rootView = root;
        this.homeFrame = homeFrame;
        this.chatsFrame = chatsFrame;
        this.statusFrame = statusFrame;
        this.callsFrame = callsFrame;
        this.settingsFrame = settingsFrame;
        this.searchFrame = searchFrame;
        this.homeIcon = homeIcon;
        this.searchIcon = searchIcon;
        this.bottomBar = bottomBar;
        this.toolbarLayout = toolbarLayout;
        this.tabLayout = tabLayout;
        this.titleText = titleText;
        this.viewPager = viewPager;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
