/*
 * Holds a FrameLayout root and two text views from one layout. getRoot returns the frame.
 */
package app.ui.binding;

import viewbinding.ViewBinder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

public final class FramePairBinding implements ViewBinder {

    public final FrameLayout root;

    public final TextView firstText;

    public final TextView secondText;

    public FramePairBinding(FrameLayout frameLayout, LinearLayoutCompat linearLayoutCompat, TextView textView, TextView textView2) {
        this.root = frameLayout;
        // The two TextView arguments map in order to firstText and secondText.
        this.firstText = textView;
        this.secondText = textView2;
    }


    @Override
    public View getRoot() {
        return this.root;
    }
}
