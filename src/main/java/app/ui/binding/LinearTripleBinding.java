/*
 * Holds a LinearLayout root, one inner LinearLayout and three text views. getRoot returns the
 * root.
 */
package app.ui.binding;

import viewbinding.ViewBinder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class LinearTripleBinding implements ViewBinder {
    public final LinearLayout rootView;

    /**
     * Holds the second LinearLayout constructor argument; its type is a plain LinearLayout.
     */
    public final LinearLayout linearLayoutCompat;

    public final TextView tvText;

    public final TextView tvCode;

    public final TextView titleText;

    public LinearTripleBinding(LinearLayout linearLayout, LinearLayout linearLayout2, TextView textView, TextView textView2, TextView textView3) {
        this.rootView = linearLayout;
        this.linearLayoutCompat = linearLayout2;
        this.tvText = textView;
        this.tvCode = textView2;
        this.titleText = textView3;
    }


    @Override
    public View getRoot() {
        return this.rootView;
    }
}
