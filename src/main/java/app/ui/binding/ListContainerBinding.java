/*
 * Holds a FrameLayout root, a LinearLayout header and a ListView, so callers can set an adapter on
 * list and fill header directly; getRoot returns the FrameLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;

import viewbinding.ViewBinder;

public final class ListContainerBinding implements ViewBinder {
    @NonNull
    public final FrameLayout root;

    @NonNull
    public final LinearLayout header;

    @NonNull
    public final ListView list;

    public ListContainerBinding(
            @NonNull FrameLayout root,
            @NonNull LinearLayout header,
            @NonNull ListView list) {
        this.root = root;
        this.header = header;
        this.list = list;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
