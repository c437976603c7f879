/*
 * Inflates the layout_toast_custom layout with no parent and keeps its root, a FrameLayout and a
 * TextView as Object fields. inflate checks both children by id, throws a NullPointerException
 * naming the first one not found, and otherwise builds the binding with layoutType 1. getRoot uses
 * layoutType to choose the type root is cast to.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import viewbinding.ViewBinder;
import strings.StringDecoder;
import views.ViewUtils;
import whatsapp.web.whatscan.whatsweb.qrscan.R;

public final class ToastCustomBinding implements ViewBinder {
    // Selects the root view type: 0 for ConstraintLayout, otherwise FrameLayout.
    public final int layoutType;

    /**
     * root, frame and text are stored as Object, so callers must cast them before use; getRoot
     * does that cast for root.
     */
    public final Object root;

    public final Object frame;

    public final Object text;

    public ToastCustomBinding(
            ViewGroup rootView,
            View flRoot,
            View text,
            int layoutType) {
        this.layoutType = layoutType;
        this.root = rootView;
        this.frame = flRoot;
        this.text = text;
    }

    @NonNull
    public static ToastCustomBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent there is nothing to take layout parameters from, so the root's own
        // layout_ attributes are not applied here.
        View root = inflater.inflate(R.layout.layout_toast_custom, null, false);
        int id = R.id.fl_root;
        FrameLayout flRoot = (FrameLayout) ViewUtils.findChildViewById(root, R.id.fl_root);
        if (flRoot != null) {
            // This id comes from the R class of another package, not the app's R, so the layout
            // must declare that same id for the lookup to succeed.
            id = tv.danmaku.ijk.media.exo2.R.id.text;
            TextView text = (TextView) ViewUtils.findChildViewById(root, tv.danmaku.ijk.media.exo2.R.id.text);
            if (text != null) {
                // Passing 1 sends getRoot to its default branch, matching the FrameLayout cast
                // made on root here.
                return new ToastCustomBinding((FrameLayout) root,
                        flRoot,
                        text,
                        1);
            }
        }

        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("", "")
                .concat(missingId));
    }

    @NonNull
    @Override
    public View getRoot() {
        // The ConstraintLayout cast would throw ClassCastException for a FrameLayout root; inflate
        // always passes 1, so it never reaches case 0.
        switch (layoutType) {
            case 0:
                return (ConstraintLayout) root;
            default:
                return (FrameLayout) root;
        }
    }
}
