package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public final class LoadingStateBinding implements d2.a {
    public final FrameLayout rootView;
    public final TextView messageText;

    public LoadingStateBinding(FrameLayout root, ProgressBar progress, TextView messageText) {
        this.rootView = root;
        this.messageText = messageText;
    }

    @Override
    public View b() {
        return this.rootView;
    }
}
