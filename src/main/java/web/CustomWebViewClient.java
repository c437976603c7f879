/*
 * Decides, for each navigation the WebView is about to make, whether the page loads it itself or
 * the link goes to another app. The request-based callback and the URL-string callback both use
 * the same scheme check.
 */
package web;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import whatsapp.scan.whatscan.util.AppLogger;

/** Keeps a web page screen's web links in its WebView; other links (mail, store...) go to the app that opens them. */
public class CustomWebViewClient extends WebViewClient {
    public final Activity activity;

    public CustomWebViewClient(Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return openOutside(request.getUrl());
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return openOutside(Uri.parse(url));
    }

    private boolean openOutside(Uri uri) {
        String scheme = uri.getScheme();
        // Returning false lets the WebView load the page. The check ignores case, so HTTPS links
        // stay in the view. A URL with no scheme gives null here and goes to the intent.
        if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
            return false;
        }
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (ActivityNotFoundException e) {
            AppLogger.logError(e);
        }
        // True is returned even when no app can handle the link, so the WebView never loads a
        // non-web scheme itself; the failure is only logged.
        return true;
    }
}
