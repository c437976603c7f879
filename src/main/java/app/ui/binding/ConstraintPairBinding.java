/*
 * Holds a ConstraintLayout with three AppCompatImageView icons, two RoundRectImageView images and
 * an AppCompatTextView label. Icons and images alternate in the constructor, icon then image, so
 * iconOne pairs with imageOne and iconTwo with imageTwo, with iconThree and label last; getRoot
 * returns the ConstraintLayout.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import viewbinding.ViewBinder;
import whatsapp.scan.whatscan.view.RoundRectImageView;

public final class ConstraintPairBinding implements ViewBinder {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final AppCompatImageView iconOne;

    @NonNull
    public final RoundRectImageView imageOne;

    @NonNull
    public final AppCompatImageView iconTwo;

    @NonNull
    public final RoundRectImageView imageTwo;

    @NonNull
    public final AppCompatImageView iconThree;

    @NonNull
    public final AppCompatTextView label;

    /**
     * iconOne, iconTwo and iconThree share one type, so the compiler cannot catch them in the
     * wrong slot; argument order alone decides which field gets which view.
     */
    public ConstraintPairBinding(
            @NonNull ConstraintLayout root,
            @NonNull AppCompatImageView iconOne,
            @NonNull RoundRectImageView imageOne,
            @NonNull AppCompatImageView iconTwo,
            @NonNull RoundRectImageView imageTwo,
            @NonNull AppCompatImageView iconThree,
            @NonNull AppCompatTextView label) {
        this.root = root;
        this.iconOne = iconOne;
        this.imageOne = imageOne;
        this.iconTwo = iconTwo;
        this.imageTwo = imageTwo;
        this.iconThree = iconThree;
        this.label = label;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
