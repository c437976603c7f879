/*
 * Inflates the tab_android layout and keeps its LinearLayout root as the only view. getRoot
 * returns that root.
 */
package app.ui.binding;

import viewbinding.ViewBinder;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import strings.StringDecoder;
import whatsapp.web.whatscan.whatsweb.qrscan.R;

public final class TabAndroidBinding implements ViewBinder {
    public final LinearLayout rootView;

    public TabAndroidBinding(LinearLayout linearLayout) {
        this.rootView = linearLayout;
    }


    public static TabAndroidBinding inflate(LayoutInflater layoutInflater) {
        View view = layoutInflater.inflate(R.layout.tab_android, null, false);
        // inflate returns the inflated root. This branch throws a NullPointerException with a
        // decoded message if that result is null.
        if (view == null) {
            throw new NullPointerException(StringDecoder.decode("", ""));
        } else {
            // The cast requires the layout's top element to be a LinearLayout.
            return new TabAndroidBinding((LinearLayout) view);
        }
    }


    @Override
    public View getRoot() {
        return this.rootView;
    }
}
