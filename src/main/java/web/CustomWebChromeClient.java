/*
 * Connects a WebView's page events to the hosting activity. Loading progress drives the screen's
 * progress bar, which is hidden once loading completes. A page's full-screen view is laid over the
 * whole window only if the activity is a FullScreenProvider that currently allows it. The
 * customView and customViewCallback fields are set together while that view is shown and cleared
 * together when it is hidden.
 */
package web;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import screen.FullScreenProvider;

import whatsapp.web.whatscan.whatsweb.qrscan.R;

/**
 * Shows a web page screen's loading progress in its progress bar, and a page's full-screen view (a video) over the
 * screen when the screen allows it ({@link FullScreenProvider}).
 */
public class CustomWebChromeClient extends WebChromeClient {
    public final Activity activity;
    /**
     * Non-null exactly while a page's full-screen view is attached to the decor view.
     */
    public View customView;
    public CustomViewCallback customViewCallback;

    public CustomWebChromeClient(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // Looked up on every call. A screen without this id simply shows no progress.
        ProgressBar progressBar = activity.findViewById(R.id.progress_bar);
        if (progressBar != null) {
            progressBar.setProgress(newProgress);
            // For example, 40 shows the bar at 40; 100 hides it.
            progressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        // When refusing, the callback is told at once that the view is hidden, so the page does
        // not wait. A second request while one is shown is refused the same way.
        if (!(activity instanceof FullScreenProvider) || !((FullScreenProvider) activity).isFullScreen() || customView != null) {
            callback.onCustomViewHidden();
            return;
        }
        customView = view;
        customViewCallback = callback;
        ((ViewGroup) activity.getWindow().getDecorView()).addView(view, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void onHideCustomView() {
        if (customView == null) {
            return;
        }
        ((ViewGroup) activity.getWindow().getDecorView()).removeView(customView);
        customView = null;
        // The page is told only after the view is removed from the window. The reference is then
        // dropped so a later show can proceed.
        customViewCallback.onCustomViewHidden();
        customViewCallback = null;
    }
}
