/*
 * Keeps a LinearLayout root, an AppCompatImageView icon and one TextView as final fields; getRoot
 * returns the LinearLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import viewbinding.ViewBinder;

public final class LinearIconBinding implements ViewBinder {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    public final TextView text;

    /**
     * The three TextView arguments are positional, and the one stored in text is the fifth
     * argument, after firstText and secondText.
     */
    public LinearIconBinding(
            @NonNull LinearLayout root,
            @NonNull AppCompatImageView icon,
            @NonNull TextView firstText,
            @NonNull TextView secondText,
            @NonNull TextView text) {
        this.root = root;
        this.icon = icon;
        this.text = text;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
