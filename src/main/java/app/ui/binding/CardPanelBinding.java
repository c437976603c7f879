/*
 * Keeps direct references to the views of a card layout: a LinearLayoutCompat root, two CardViews,
 * a nested HeaderBinding, an actions LinearLayout and a label TextView. Callers read these final
 * fields instead of searching the view tree, and getRoot returns the outer LinearLayoutCompat.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;

import viewbinding.ViewBinder;

public final class CardPanelBinding implements ViewBinder {
    @NonNull
    public final LinearLayoutCompat root;

    @NonNull
    public final CardView cardTop;

    @NonNull
    public final CardView cardBottom;

    /**
     * Nested binding for an included sub-layout; its own views are reached through this object,
     * not through root.
     */
    @NonNull
    public final HeaderBinding body;

    @NonNull
    public final LinearLayout actions;

    @NonNull
    public final TextView label;

    public CardPanelBinding(
            @NonNull LinearLayoutCompat root,
            @NonNull CardView cardTop,
            @NonNull CardView cardBottom,
            @NonNull HeaderBinding body,
            @NonNull ImageView firstIcon,
            @NonNull ImageView secondIcon,
            @NonNull LinearLayout row,
            @NonNull LinearLayout actions,
            @NonNull TextView firstText,
            @NonNull TextView secondText,
            @NonNull TextView label) {
        this.root = root;
        this.cardTop = cardTop;
        this.cardBottom = cardBottom;
        this.body = body;
        this.actions = actions;
        this.label = label;
    }

    @NonNull
    @Override
    public View getRoot() {
        // Returns the same LinearLayoutCompat given as root, typed as a plain View as the
        // ViewBinder method requires.
        return root;
    }
}
