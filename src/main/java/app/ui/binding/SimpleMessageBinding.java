/*
 * Wraps a LinearLayout root and a single message text view. The constructor stores both, and
 * getRoot returns the root.
 */
package app.ui.binding;

import viewbinding.ViewBinder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class SimpleMessageBinding implements ViewBinder {
    public final LinearLayout rootView;
    public final TextView messageText;

    public SimpleMessageBinding(LinearLayout root, TextView messageText) {
        this.rootView = root;
        this.messageText = messageText;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
