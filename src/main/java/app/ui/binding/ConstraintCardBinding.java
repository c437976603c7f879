/*
 * Holds the views of a ConstraintLayout card: a RoundRectImageView, four TextViews for title,
 * subtitle, price and status, and a divider. The references are set once in the constructor, so
 * code that fills the card reads them straight from the fields, and getRoot hands back the
 * ConstraintLayout for adding to a parent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import viewbinding.ViewBinder;
import whatsapp.scan.whatscan.view.RoundRectImageView;

public final class ConstraintCardBinding implements ViewBinder {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final RoundRectImageView image;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final TextView price;

    @NonNull
    public final TextView status;

    /**
     * Typed as a plain View, so only View methods are usable on the divider without a cast.
     */
    @NonNull
    public final View divider;

    public ConstraintCardBinding(
            @NonNull ConstraintLayout root,
            @NonNull RoundRectImageView image,
            @NonNull TextView title,
            @NonNull TextView subtitle,
            @NonNull TextView price,
            @NonNull TextView status,
            @NonNull View divider) {
        this.root = root;
        this.image = image;
        this.title = title;
        this.subtitle = subtitle;
        this.price = price;
        this.status = status;
        this.divider = divider;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
