/*
 * Holds a NestedScrollView root with a content LinearLayout, a ConstraintLayout Group and four
 * text views. getRoot returns the scroll view.
 */
package app.ui.binding;

import viewbinding.ViewBinder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;

public final class ScrollDetailBinding implements ViewBinder {

    public final NestedScrollView root;

    public final LinearLayout contentLayout;

    /**
     * A ConstraintLayout Group; setting its visibility sets the visibility of every view it
     * references at the same time.
     */
    public final Group group;

    public final TextView titleText;

    public final TextView subtitleText;

    public final TextView bodyText;

    public final TextView footerText;

    public ScrollDetailBinding(NestedScrollView nestedScrollView, LinearLayout linearLayout, Group group, ImageView imageView, ImageView imageView2, LinearLayoutCompat linearLayoutCompat, LinearLayoutCompat linearLayoutCompat2, LinearLayoutCompat linearLayoutCompat3, TextView textView, TextView textView2, TextView textView3, TextView textView4) {
        this.root = nestedScrollView;
        this.contentLayout = linearLayout;
        this.group = group;
        // The four TextView arguments map in order to titleText, subtitleText, bodyText and
        // footerText.
        this.titleText = textView;
        this.subtitleText = textView2;
        this.bodyText = textView3;
        this.footerText = textView4;
    }


    @Override
    public View getRoot() {
        return this.root;
    }
}
