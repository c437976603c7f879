package app.ui.binding;

import viewbinding.ViewBinder;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class FormLayoutBinding implements ViewBinder {
    public final LinearLayout rootView;

    public final TextView actionText;

    public final EditText input;

    public final TextView footerText;

    public final TextView hintText;

    public final TextView subtitleText;

    public final TextView titleText;

    public FormLayoutBinding(LinearLayout linearLayout, EditText editText, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5) {
        this.rootView = linearLayout;
        this.input = editText;
        this.titleText = textView;
        this.subtitleText = textView2;
        this.hintText = textView3;
        this.actionText = textView4;
        this.footerText = textView5;
    }


    @Override
    public View getRoot() {
        return this.rootView;
    }
}
