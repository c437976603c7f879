/*
 * Keeps a ConstraintLayout root, a LinearLayout container and four TextView labels from one layout
 * in final fields, so code that fills the list reads them directly; getRoot returns the
 * ConstraintLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import viewbinding.ViewBinder;

public final class ConstraintListBinding implements ViewBinder {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final TextView labelOne;

    @NonNull
    public final TextView labelTwo;

    @NonNull
    public final TextView labelThree;

    @NonNull
    public final TextView labelFour;

    /**
     * Arguments are matched by position only, so the views must be passed in the declared order;
     * swapping two TextViews still compiles but binds the wrong label.
     */
    public ConstraintListBinding(
            @NonNull ConstraintLayout root,
            @NonNull LinearLayout container,
            @NonNull TextView labelOne,
            @NonNull TextView labelTwo,
            @NonNull TextView otherLabelOne,
            @NonNull TextView labelThree,
            @NonNull TextView otherLabelTwo,
            @NonNull TextView otherLabelThree,
            @NonNull TextView labelFour) {
        this.root = root;
        this.container = container;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
