/*
 * Stores a FrameLayout root, a LinearLayoutCompat row and two text views named left and right,
 * exactly as passed to the constructor. No lookup or inflation happens here, and getRoot returns
 * the frame.
 */
package app.ui.binding;

import viewbinding.ViewBinder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

public final class FramedPairBinding implements ViewBinder {
    public final FrameLayout rootView;
    public final LinearLayoutCompat rowLayout;
    public final TextView leftText;
    public final TextView rightText;

    public FramedPairBinding(FrameLayout root, LinearLayoutCompat row, TextView leftText, TextView rightText) {
        this.rootView = root;
        this.rowLayout = row;
        this.leftText = leftText;
        this.rightText = rightText;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
