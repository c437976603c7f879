/*
 * Holds a loading state's FrameLayout root and its message text view. ProgressStatesBinding.bind
 * builds one from the view with id progress_new_user, and getRoot returns that frame.
 */
package app.ui.binding;

import viewbinding.ViewBinder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public final class LoadingStateBinding implements ViewBinder {
    public final FrameLayout messageLayout;
    public final TextView messageText;

    public LoadingStateBinding(FrameLayout root, ProgressBar progress, TextView messageText) {
        this.messageLayout = root;
        this.messageText = messageText;
    }

    @Override
    public View getRoot() {
        return this.messageLayout;
    }
}
