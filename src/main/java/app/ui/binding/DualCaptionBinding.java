/*
 * Keeps a LinearLayout root and two text views, a title and a subtitle, together in one object.
 * The constructor only stores the references it is given, and getRoot returns the root.
 */
package app.ui.binding;

import viewbinding.ViewBinder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class DualCaptionBinding implements ViewBinder {
    public final LinearLayout rootView;
    public final TextView titleText;
    public final TextView subtitleText;

    public DualCaptionBinding(LinearLayout root, TextView titleText, TextView subtitleText) {
        this.rootView = root;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
