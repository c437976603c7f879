/*
 * Holds typed references to a card row: an outer LinearLayoutCompat, a CardView, an icon and two
 * text views. getRoot returns the outer layout.
 */
package app.ui.binding;

import viewbinding.ViewBinder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;

public final class CardRowBinding implements ViewBinder {
    public final LinearLayoutCompat rootView;

    public final CardView card;

    public final ImageView icon;

    public final TextView firstText;

    public final TextView secondText;

    public CardRowBinding(LinearLayoutCompat linearLayoutCompat, CardView cardView, ImageView imageView, LinearLayoutCompat linearLayoutCompat2, TextView textView, TextView textView2, TextView textView3) {
        this.rootView = linearLayoutCompat;
        this.card = cardView;
        this.icon = imageView;
        this.firstText = textView;
        // As in CardPairBinding, secondText is the third TextView argument. The fields depend on
        // argument position, not on view type.
        this.secondText = textView3;
    }


    @Override
    public View getRoot() {
        return this.rootView;
    }
}
