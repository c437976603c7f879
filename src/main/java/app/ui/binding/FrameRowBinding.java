/*
 * Holds a FrameLayout root and three text views. getRoot returns the frame.
 */
package app.ui.binding;

import viewbinding.ViewBinder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public final class FrameRowBinding implements ViewBinder {

    public final FrameLayout rootView;

    public final TextView firstText;

    public final TextView secondText;

    public final TextView thirdText;

    public FrameRowBinding(FrameLayout frameLayout, TextView textView, TextView textView2, TextView textView3) {
        this.rootView = frameLayout;
        // The three TextView arguments map one to one, in order, onto firstText, secondText and
        // thirdText.
        this.firstText = textView;
        this.secondText = textView2;
        this.thirdText = textView3;
    }


    @Override
    public View getRoot() {
        return this.rootView;
    }
}
