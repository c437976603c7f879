/*
 * Holds the two images and four texts of a scrolling page in final fields, with a NestedScrollView
 * root that getRoot returns.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

import viewbinding.ViewBinder;

public final class ScrollImageBinding implements ViewBinder {
    @NonNull
    public final NestedScrollView root;

    @NonNull
    public final ImageView iv1;

    @NonNull
    public final ImageView iv2;

    @NonNull
    public final TextView tv1;

    @NonNull
    public final TextView tv2;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView description;

    /**
     * Parameter names differ from field names: cover goes to iv1, thumbnail to iv2, firstLabel to
     * tv1 and secondLabel to tv2, while title and description keep theirs.
     */
    public ScrollImageBinding(
            @NonNull NestedScrollView root,
            @NonNull ImageView cover,
            @NonNull ImageView thumbnail,
            @NonNull TextView firstLabel,
            @NonNull TextView secondLabel,
            @NonNull TextView title,
            @NonNull TextView description) {
        this.root = root;
        this.iv1 = cover;
        this.iv2 = thumbnail;
        this.tv1 = firstLabel;
        this.tv2 = secondLabel;
        this.title = title;
        this.description = description;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
