package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

public final class TwoPanelBinding implements d2.a {
    public final FrameLayout rootView;
    public final FrameLayout contentFrame;

    public TwoPanelBinding(FrameLayout root, FrameLayout content) {
        this.rootView = root;
        this.contentFrame = content;
    }

    @Override
    public View b() {
        return this.rootView;
    }
}
