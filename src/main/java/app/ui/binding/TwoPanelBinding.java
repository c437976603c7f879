/*
 * Wraps a FrameLayout root and a content FrameLayout, both passed to the constructor. getRoot
 * returns the root.
 */
package app.ui.binding;

import viewbinding.ViewBinder;

import android.view.View;
import android.widget.FrameLayout;

public final class TwoPanelBinding implements ViewBinder {
    public final FrameLayout rootView;
    public final FrameLayout contentFrame;

    public TwoPanelBinding(FrameLayout root, FrameLayout content) {
        this.rootView = root;
        this.contentFrame = content;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
