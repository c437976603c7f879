/*
 * Keeps a LinearLayoutCompat root and three TextViews, first, second and third, as final fields;
 * getRoot returns the LinearLayoutCompat.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;

import viewbinding.ViewBinder;

public final class LinearTripleBinding2 implements ViewBinder {
    @NonNull
    public final LinearLayoutCompat root;

    @NonNull
    public final TextView first;

    @NonNull
    public final TextView second;

    @NonNull
    public final TextView third;

    /**
     * first, second and third are the fourth to sixth arguments, after root, icon and label; all
     * four TextView slots share a type, so position alone decides which view lands in which field.
     */
    public LinearTripleBinding2(
            @NonNull LinearLayoutCompat root,
            @NonNull ImageView icon,
            @NonNull TextView label,
            @NonNull TextView first,
            @NonNull TextView second,
            @NonNull TextView third) {
        this.root = root;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
