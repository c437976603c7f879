package app.ui.binding;

import viewbinding.ViewBinder;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;

import com.airbnb.lottie.LottieAnimationView;

public final class LottieScreenBinding implements ViewBinder {

    public final NestedScrollView rootView;

    public final LottieAnimationView animationView;

    public final LinearLayoutCompat buttonBar;

    public final ProgressBar progressBar;

    public LottieScreenBinding(NestedScrollView nestedScrollView, LottieAnimationView lottieAnimationView, LinearLayoutCompat linearLayoutCompat, ProgressBar progressBar2) {
        this.rootView = nestedScrollView;
        this.animationView = lottieAnimationView;
        this.buttonBar = linearLayoutCompat;
        this.progressBar = progressBar2;
    }


    @Override
    public View getRoot() {
        return this.rootView;
    }
}
