package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class SimpleMessageBinding implements d2.a {
    public final LinearLayout rootView;
    public final TextView messageText;

    public SimpleMessageBinding(LinearLayout root, TextView messageText) {
        this.rootView = root;
        this.messageText = messageText;
    }

    @Override
    public View b() {
        return this.rootView;
    }
}
