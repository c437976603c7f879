/*
 * Inflates the tab_ios layout and keeps its LinearLayout root as the only view. getRoot returns
 * it.
 */
package app.ui.binding;

import viewbinding.ViewBinder;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import strings.StringDecoder;
import whatsapp.web.whatscan.whatsweb.qrscan.R;

public final class TabIosBinding implements ViewBinder {

    public final LinearLayout rootView;

    public TabIosBinding(LinearLayout linearLayout) {
        this.rootView = linearLayout;
    }


    public static TabIosBinding inflate(LayoutInflater layoutInflater) {
        // No parent is given and attachToRoot is false, so the returned tree is standalone until a
        // caller adds it to a container.
        View view = layoutInflater.inflate(R.layout.tab_ios, null, false);
        if (view == null) {
            throw new NullPointerException(StringDecoder.decode("", ""));
        } else {
            // Fails with ClassCastException if the layout root is not a LinearLayout.
            return new TabIosBinding((LinearLayout) view);
        }
    }


    @Override
    public View getRoot() {
        return this.rootView;
    }
}
