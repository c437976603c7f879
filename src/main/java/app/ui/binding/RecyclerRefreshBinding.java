/*
 * Holds a FrameLayout root, a ConstraintLayout content area, a RecyclerView and a
 * ViewPagerSwipeRefreshView as final fields; getRoot returns the FrameLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import viewbinding.ViewBinder;
import whatsapp.scan.whatscan.view.ViewPagerSwipeRefreshView;

public final class RecyclerRefreshBinding implements ViewBinder {
    @NonNull
    public final FrameLayout root;

    @NonNull
    public final ConstraintLayout content;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final ViewPagerSwipeRefreshView refresh;

    /**
     * The recycler argument is stored as recyclerView, not recycler as in RecyclerFrameBinding and
     * RecyclerPanelBinding, so code shared across these bindings cannot use one field name.
     */
    public RecyclerRefreshBinding(
            @NonNull FrameLayout root,
            @NonNull ConstraintLayout content,
            @NonNull RecyclerView recycler,
            @NonNull ViewPagerSwipeRefreshView refresh) {
        this.root = root;
        this.content = content;
        this.recyclerView = recycler;
        this.refresh = refresh;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
