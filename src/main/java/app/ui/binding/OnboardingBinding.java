package app.ui.binding;

import viewbinding.ViewBinder;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class OnboardingBinding implements ViewBinder {
    public final LinearLayoutCompat rootView;
    public final ConstraintLayout firstPanel;
    public final ConstraintLayout secondPanel;
    public final AppCompatImageView iconOne;
    public final AppCompatImageView iconTwo;
    public final AppCompatImageView iconThree;
    public final AppCompatImageView iconFour;
    public final TextView titleText;
    public final TextView subtitleText;

    public OnboardingBinding(LinearLayoutCompat root, ConstraintLayout firstPanel, ConstraintLayout secondPanel, AppCompatImageView iconOne, AppCompatImageView iconTwo, AppCompatImageView iconThree, AppCompatImageView iconFour, TextView titleText, TextView footerText, TextView subtitleText) {
        this.rootView = root;
        this.firstPanel = firstPanel;
        this.secondPanel = secondPanel;
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.iconThree = iconThree;
        this.iconFour = iconFour;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
