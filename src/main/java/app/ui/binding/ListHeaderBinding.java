/*
 * Holds a LinearLayout root and three of its text views. getRoot returns the root.
 */
package app.ui.binding;

import viewbinding.ViewBinder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class ListHeaderBinding implements ViewBinder {
    public final LinearLayout rootView;

    public final TextView countText;

    public final TextView subtitleText;

    public final TextView titleText;

    public ListHeaderBinding(LinearLayout linearLayout, TextView textView, TextView textView2, TextView textView3, TextView textView4) {
        this.rootView = linearLayout;
        // subtitleText is the first TextView argument, countText the second and titleText the
        // third. The positions do not follow the field names.
        this.subtitleText = textView;
        this.countText = textView2;
        this.titleText = textView3;
    }


    @Override
    public View getRoot() {
        return this.rootView;
    }
}
