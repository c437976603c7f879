/*
 * Holds the views of the main screen in final fields set once by the constructor. These are a
 * drawer layout with its feature entry rows, ad area, feedback row and a nested navigation panel
 * binding. getRoot returns the DrawerLayout passed as rootView.
 */
package databinding;

import viewbinding.ViewBinder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.drawerlayout.widget.DrawerLayout;

import app.ui.binding.DetailPanelBinding;
import com.airbnb.lottie.LottieAnimationView;

public final class ActivityMainBinding implements ViewBinder {
    /**
     * drawerLayout is a separate parameter, so the two DrawerLayout fields need not refer to the
     * same view.
     */
    public final DrawerLayout rootView;

    public final LinearLayout beingWatched;

    public final LinearLayout directChat;

    public final DrawerLayout drawerLayout;

    public final LottieAnimationView ivAdLoading;

    public final AppCompatImageView ivNotification;

    public final FrameLayout leftDrawer;

    public final LinearLayout llAdRoot;

    public final LinearLayout llFeedback;

    public final LinearLayout llRoot1;

    public final LinearLayout llRoot2;

    public final LinearLayout llRoot3;

    /**
     * A nested binding (DetailPanelBinding) rather than a single view.
     */
    public final DetailPanelBinding mainNav;

    public final LinearLayout savedFiles;

    public final LinearLayout statusSaver;

    public final TextView tvFeedback;

    public final AppCompatTextView tvRemoveAd;

    public final LinearLayout whatsDeleted;

    public final LinearLayout whatsWeb;

    /**
     * Parameters are stored under the same names as the fields, unlike the other screen bindings,
     * which rename some. Many parameters share a type, LinearLayout above all, so a swapped
     * argument compiles without error; match by name when calling.
     */
    public ActivityMainBinding(DrawerLayout rootView, LinearLayout beingWatched, LinearLayout directChat, DrawerLayout drawerLayout, LottieAnimationView ivAdLoading, ImageView ivMainSlidebar, AppCompatImageView ivNotification, FrameLayout leftDrawer, LinearLayout llAdRoot, LinearLayout llFeedback, LinearLayout llRoot1, LinearLayout llRoot2, LinearLayout llRoot3, DetailPanelBinding mainNav, LinearLayout savedFiles, LinearLayout statusSaver, TextView tvFeedback, AppCompatTextView tvRemoveAd, LinearLayout whatsDeleted, LinearLayout whatsWeb) {
        this.rootView = rootView;
        this.beingWatched = beingWatched;
        this.directChat = directChat;
        this.drawerLayout = drawerLayout;
        this.ivAdLoading = ivAdLoading;
        this.ivNotification = ivNotification;
        this.leftDrawer = leftDrawer;
        this.llAdRoot = llAdRoot;
        this.llFeedback = llFeedback;
        this.llRoot1 = llRoot1;
        this.llRoot2 = llRoot2;
        this.llRoot3 = llRoot3;
        this.mainNav = mainNav;
        this.savedFiles = savedFiles;
        this.statusSaver = statusSaver;
        this.tvFeedback = tvFeedback;
        this.tvRemoveAd = tvRemoveAd;
        this.whatsDeleted = whatsDeleted;
        this.whatsWeb = whatsWeb;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
