/*
 * A view-binding holder for a guide page whose only stored view is the root ConstraintLayout,
 * which getRoot returns unchanged.
 */
package app.ui.binding;

import viewbinding.ViewBinder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class GuideBralaTraUse3Binding implements ViewBinder {
    public final ConstraintLayout rootView;

    public GuideBralaTraUse3Binding(ConstraintLayout rootView, LinearLayout feedbackLayout, TextView contentFirstText, TextView contentSecondText, TextView contentSecondTitleText, TextView contentTitleText, TextView feedbackSuggestionText, TextView labelFirstText, TextView labelSecondText) {
        this.rootView = rootView;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
