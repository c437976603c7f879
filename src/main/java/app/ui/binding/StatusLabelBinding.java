/*
 * Holds a LinearLayoutCompat root and two text views, tvContent and tvOk. They are filled from the
 * constructor's titleText and subtitleText arguments respectively, and getRoot returns the root.
 */
package app.ui.binding;

import viewbinding.ViewBinder;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

public final class StatusLabelBinding implements ViewBinder {
    public final LinearLayoutCompat rootView;
    public final TextView tvContent;
    public final TextView tvOk;

    public StatusLabelBinding(LinearLayoutCompat root, TextView titleText, TextView subtitleText, TextView footerText) {
        this.rootView = root;
        this.tvContent = titleText;
        this.tvOk = subtitleText;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
