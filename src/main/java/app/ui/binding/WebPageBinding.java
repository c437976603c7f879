/*
 * Holds a LinearLayout page with a WebView, a ProgressBar and a header included as a nested
 * HeaderBinding. getRoot returns the LinearLayout.
 */
package app.ui.binding;

import viewbinding.ViewBinder;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

public final class WebPageBinding implements ViewBinder {
    public final LinearLayout rootView;

    public final HeaderBinding contentBinding;

    public final ProgressBar progressbar;

    public final WebView webView;

    /**
     * The WebView comes second in the arguments, before the header binding and the progress bar.
     */
    public WebPageBinding(LinearLayout linearLayout, WebView webView, HeaderBinding headerBinding, ProgressBar progressBar) {
        this.rootView = linearLayout;
        this.webView = webView;
        this.progressbar = progressBar;
        this.contentBinding = headerBinding;
    }


    @Override
    public View getRoot() {
        return this.rootView;
    }
}
