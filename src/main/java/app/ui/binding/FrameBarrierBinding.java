/*
 * Holds the views of a FrameLayout item: an inner FrameLayout, start and end icons, a
 * ConstraintLayout content area and title and subtitle texts, all as final fields, with getRoot
 * returning the outer FrameLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import viewbinding.ViewBinder;

public final class FrameBarrierBinding implements ViewBinder {
    @NonNull
    public final FrameLayout root;

    @NonNull
    public final FrameLayout frame;

    @NonNull
    public final AppCompatImageView iconStart;

    @NonNull
    public final AppCompatImageView iconEnd;

    @NonNull
    public final ConstraintLayout content;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatTextView subtitleText;

    /**
     * root and frame are both FrameLayouts in the first and third slots; swapping them compiles
     * but makes getRoot return the inner frame. The Barrier in the second slot is a
     * ConstraintLayout helper that aligns views to the furthest edge of a group and draws nothing
     * itself.
     */
    public FrameBarrierBinding(
            @NonNull FrameLayout root,
            @NonNull Barrier barrier,
            @NonNull FrameLayout frame,
            @NonNull AppCompatImageView iconStart,
            @NonNull AppCompatImageView iconEnd,
            @NonNull ConstraintLayout content,
            @NonNull AppCompatTextView titleText,
            @NonNull AppCompatTextView subtitleText) {
        this.root = root;
        this.frame = frame;
        this.iconStart = iconStart;
        this.iconEnd = iconEnd;
        this.content = content;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
