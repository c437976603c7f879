package app.ui.binding;

import viewbinding.ViewBinder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class CaptionBinding implements ViewBinder {
    public final LinearLayout rootView;
    public final TextView captionText;

    public CaptionBinding(LinearLayout root, TextView captionText) {
        this.rootView = root;
        this.captionText = captionText;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
