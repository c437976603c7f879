/*
 * Keeps a RelativeLayout root, one LinearLayout content area and a nested HeaderBinding; getRoot
 * returns the RelativeLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import viewbinding.ViewBinder;

public final class RelativeContainerBinding implements ViewBinder {
    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final LinearLayout content;

    @NonNull
    public final HeaderBinding header;

    /**
     * content is the sixth of six LinearLayout slots, so only its position picks which
     * LinearLayout the field holds; header is a nested binding that exposes its own views.
     */
    public RelativeContainerBinding(
            @NonNull RelativeLayout root,
            @NonNull LinearLayout firstLayout,
            @NonNull LinearLayout secondLayout,
            @NonNull LinearLayout thirdLayout,
            @NonNull LinearLayout fourthLayout,
            @NonNull LinearLayout content,
            @NonNull LinearLayout lastLayout,
            @NonNull HeaderBinding header) {
        this.root = root;
        this.content = content;
        this.header = header;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
