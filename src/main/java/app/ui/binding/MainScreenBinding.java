/*
 * Bundles the main screen's root ConstraintLayout with its header, animation, list and content
 * views, so screen code reaches them through final fields instead of repeated lookups.
 */
package app.ui.binding;

import viewbinding.ViewBinder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

public final class MainScreenBinding implements ViewBinder {
    public final ConstraintLayout rootLayout;
    public final AppCompatImageView avatarImage;
    public final LottieAnimationView animationView;
    public final LinearLayout contentLayout;
    public final LinearLayoutCompat actionBar;
    public final RecyclerView itemList;
    public final TextView titleText;
    public final View divider;

    /**
     * Performs no lookups or null checks. Each stored argument is kept as given, so a null passed
     * in shows up only when code later uses that field.
     */
    public MainScreenBinding(ConstraintLayout root, Barrier header, AppCompatImageView avatarImage, LottieAnimationView animationView, LinearLayout contentLayout, LinearLayoutCompat actionBar, ConstraintLayout listLayout, RecyclerView itemList, TextView titleText, View divider) {
        this.rootLayout = root;
        this.avatarImage = avatarImage;
        this.animationView = animationView;
        this.contentLayout = contentLayout;
        this.actionBar = actionBar;
        this.itemList = itemList;
        this.titleText = titleText;
        this.divider = divider;
    }

    @Override
    public View getRoot() {
        return this.rootLayout;
    }
}
