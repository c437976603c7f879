/*
 * Holds an onboarding screen's LinearLayoutCompat root, two ConstraintLayout panels, four image
 * views and three text views in final fields for the screen to read.
 */
package app.ui.binding;

import viewbinding.ViewBinder;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class OnboardingBinding implements ViewBinder {
    public final LinearLayoutCompat rootView;
    public final ConstraintLayout clApp;
    public final ConstraintLayout clWeb;
    public final AppCompatImageView ivApp;
    public final AppCompatImageView ivAppCheck;
    public final AppCompatImageView ivWeb;
    public final AppCompatImageView ivWebCheck;
    public final TextView tvAppContext;
    public final TextView tvAppTitle;
    public final TextView subtitleText;

    /**
     * Parameters map by position, not by name. firstPanel goes to clApp and secondPanel to clWeb.
     * The four icons go, in order, to ivApp, ivAppCheck, ivWeb and ivWebCheck. titleText goes to
     * tvAppContext and footerText to tvAppTitle.
     */
    public OnboardingBinding(LinearLayoutCompat root, ConstraintLayout firstPanel, ConstraintLayout secondPanel, AppCompatImageView iconOne, AppCompatImageView iconTwo, AppCompatImageView iconThree, AppCompatImageView iconFour, TextView titleText, TextView footerText, TextView subtitleText) {
        this.rootView = root;
        this.clApp = firstPanel;
        this.clWeb = secondPanel;
        this.ivApp = iconOne;
        this.ivAppCheck = iconTwo;
        this.ivWeb = iconThree;
        this.ivWebCheck = iconFour;
        this.tvAppContext = titleText;
        this.tvAppTitle = footerText;
        this.subtitleText = subtitleText;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
