/*
 * Holds a scan progress screen's ConstraintLayout root, two icons, a ProgressBar and three text
 * views in final fields. No lookup happens here.
 */
package app.ui.binding;

import viewbinding.ViewBinder;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ScanProgressBinding implements ViewBinder {
    public final ConstraintLayout rootView;
    public final ImageView iconStart;
    public final ImageView iconEnd;
    public final ProgressBar progressBar;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView footerText;

    /**
     * Arguments go by position. The two ImageViews become iconStart and iconEnd, the ProgressBar
     * argument named progress becomes progressBar, and the three TextViews fill titleText,
     * subtitleText and footerText in that order.
     */
    public ScanProgressBinding(ConstraintLayout root, ImageView iconStart, ImageView iconEnd, LinearLayoutCompat button, ProgressBar progress, TextView titleText, TextView subtitleText, TextView footerText) {
        this.rootView = root;
        this.iconStart = iconStart;
        this.iconEnd = iconEnd;
        this.progressBar = progress;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.footerText = footerText;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
