/*
 * Holds typed references to a FrameLayout row with a button group and three labels, so callers
 * reach these views without looking them up again. getRoot returns the outer frame.
 */
package app.ui.binding;

import viewbinding.ViewBinder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

public final class ButtonRowBinding implements ViewBinder {

    public final FrameLayout root;

    public final LinearLayoutCompat buttonGroup;

    public final TextView firstLabel;

    public final TextView secondLabel;

    public final TextView thirdLabel;

    public ButtonRowBinding(FrameLayout frameLayout, LinearLayoutCompat linearLayoutCompat, LinearLayoutCompat linearLayoutCompat2, LinearLayoutCompat linearLayoutCompat3, TextView textView, TextView textView2, TextView textView3) {
        this.root = frameLayout;
        // buttonGroup is the third LinearLayoutCompat argument, not the first, so callers must
        // pass the layouts in the order the constructor expects.
        this.buttonGroup = linearLayoutCompat3;
        this.firstLabel = textView;
        this.secondLabel = textView2;
        this.thirdLabel = textView3;
    }


    @Override
    public View getRoot() {
        return this.root;
    }
}
