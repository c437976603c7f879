/*
 * Holds a FrameLayout root, a ConstraintLayout content area and a RecyclerView; callers configure
 * recycler through the field, and getRoot returns the FrameLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import viewbinding.ViewBinder;

public final class RecyclerFrameBinding implements ViewBinder {
    @NonNull
    public final FrameLayout root;

    @NonNull
    public final ConstraintLayout content;

    /**
     * A RecyclerView shows no items until both a layout manager and an adapter are set on it.
     */
    @NonNull
    public final RecyclerView recycler;

    public RecyclerFrameBinding(
            @NonNull FrameLayout root,
            @NonNull ConstraintLayout content,
            @NonNull RecyclerView recycler) {
        this.root = root;
        this.content = content;
        this.recycler = recycler;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
