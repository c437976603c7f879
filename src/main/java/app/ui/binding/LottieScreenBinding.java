/*
 * Holds a NestedScrollView root with a Lottie animation view, a LinearLayoutCompat named
 * adContainer and a ProgressBar. getRoot returns the scroll view.
 */
package app.ui.binding;

import viewbinding.ViewBinder;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;

import com.airbnb.lottie.LottieAnimationView;

public final class LottieScreenBinding implements ViewBinder {

    public final NestedScrollView loadingLayout;

    /**
     * A LottieAnimationView from the Lottie library, which plays animations from animation files.
     */
    public final LottieAnimationView animationView;

    public final LinearLayoutCompat adContainer;

    public final ProgressBar progressBar;

    public LottieScreenBinding(NestedScrollView nestedScrollView, LottieAnimationView lottieAnimationView, LinearLayoutCompat linearLayoutCompat, ProgressBar progressBar2) {
        this.loadingLayout = nestedScrollView;
        this.animationView = lottieAnimationView;
        this.adContainer = linearLayoutCompat;
        this.progressBar = progressBar2;
    }


    @Override
    public View getRoot() {
        // The root is stored under loadingLayout, so this returns the NestedScrollView passed
        // first to the constructor.
        return this.loadingLayout;
    }
}
