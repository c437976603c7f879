/*
 * Holds a RelativeLayout root, a card icon and text, and two RelativeLayout sections named left
 * and right, all set from the constructor. It performs no lookups; the caller passes views it has
 * already found.
 */
package app.ui.binding;

import viewbinding.ViewBinder;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

public final class RelativeCardBinding implements ViewBinder {
    public final RelativeLayout rootView;
    public final AppCompatImageView cardIcon;
    public final TextView cardText;
    public final RelativeLayout leftSection;
    public final RelativeLayout rightSection;

    public RelativeCardBinding(RelativeLayout root, AppCompatImageView cardIcon, TextView cardText, RelativeLayout leftSection, RelativeLayout rightSection, TextView label) {
        this.rootView = root;
        this.cardIcon = cardIcon;
        this.cardText = cardText;
        this.leftSection = leftSection;
        this.rightSection = rightSection;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
