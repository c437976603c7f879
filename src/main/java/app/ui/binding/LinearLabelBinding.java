/*
 * Keeps the LinearLayout root and one TextView label of a row layout, so callers can set the label
 * and attach the row through getRoot.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import viewbinding.ViewBinder;

public final class LinearLabelBinding implements ViewBinder {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final TextView label;

    /**
     * label is the third argument, right after the icon; the three value TextViews after it share
     * its type, so a shifted argument still compiles.
     */
    public LinearLabelBinding(
            @NonNull LinearLayout root,
            @NonNull AppCompatImageView icon,
            @NonNull TextView label,
            @NonNull TextView firstValue,
            @NonNull TextView secondValue,
            @NonNull TextView thirdValue) {
        this.root = root;
        this.label = label;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
