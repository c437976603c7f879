/*
 * Holds a FrameLayout root, a ConstraintLayout panel and a RecyclerView as final fields, the same
 * shape as RecyclerFrameBinding with panel in place of content; getRoot returns the FrameLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import viewbinding.ViewBinder;

public final class RecyclerPanelBinding implements ViewBinder {
    @NonNull
    public final FrameLayout root;

    @NonNull
    public final ConstraintLayout panel;

    @NonNull
    public final RecyclerView recycler;

    public RecyclerPanelBinding(
            @NonNull FrameLayout root,
            @NonNull ConstraintLayout panel,
            @NonNull RecyclerView recycler) {
        this.root = root;
        this.panel = panel;
        this.recycler = recycler;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
