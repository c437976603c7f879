/*
 * Holds a LinearLayout root, a LinearLayoutCompat container and a header text view, each stored by
 * the constructor exactly as passed. getRoot returns the LinearLayout.
 */
package app.ui.binding;

import viewbinding.ViewBinder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

public final class SimpleListBinding implements ViewBinder {
    public final LinearLayout rootView;
    public final LinearLayoutCompat listContainer;
    public final TextView headerText;

    public SimpleListBinding(LinearLayout root, LinearLayoutCompat container, TextView header) {
        this.rootView = root;
        this.listContainer = container;
        this.headerText = header;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
