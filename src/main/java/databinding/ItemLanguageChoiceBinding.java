/*
 * Holds the already-found views of one language-choice list row so callers read them as fields
 * instead of searching the layout; getRoot gives the outer FrameLayout.
 */
package databinding;

import viewbinding.ViewBinder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

public final class ItemLanguageChoiceBinding implements ViewBinder {
    public final FrameLayout rootView;

    public final LinearLayoutCompat llRoot;

    public final TextView tvIcon;

    public final TextView tvTitle;

    /**
     * Stores each view exactly as given; nothing here checks for null.
     */
    public ItemLanguageChoiceBinding(FrameLayout rootView, LinearLayoutCompat llRoot, TextView tvIcon, TextView tvTitle) {
        this.rootView = rootView;
        this.llRoot = llRoot;
        this.tvIcon = tvIcon;
        this.tvTitle = tvTitle;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
