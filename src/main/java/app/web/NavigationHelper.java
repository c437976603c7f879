/*
 * Tracks page loads in the web view and updates the host's UI around them. onPageStarted marks a
 * load, shows a loading message and starts scanning. onPageFinished updates the menu and notifies
 * the presenter once the bridge is no longer loading. The pageLoading and isAppUrl flags carry
 * state from a start to its matching finish. Load and SSL errors show the host's overlay.
 */
package app.web;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.view.View;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.FragmentActivity;

import strings.StringDecoder;
import app.config2.DelegatingFlagSource;
import app.config2.FlagSource;
import whatsapp.web.whatscan.whatsweb.qrscan.R;
import whatsapp.scan.whatscan.util.AnalyticsHelper;
import whatsapp.scan.whatscan.util.AppLogger;

public class NavigationHelper extends WebViewClient {
    /**
     * Set by onPageStarted and cleared by the first onPageFinished after it, so later finish
     * callbacks with no new start take the other branch.
     */
    public boolean pageLoading = false;
    /**
     * True when the started URL begins with a fixed prefix; it decides whether the finish handler
     * delays the menu update.
     */
    public boolean isAppUrl = false;
    public WebViewHost host;

    public NavigationHelper(WebViewHost host) {
        this.host = host;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        boolean showInfo = false;
        if (host.isScanning()) {
            FragmentActivity fragmentManager = host.getHostActivity();
            AnalyticsHelper.logEventWithValue(fragmentManager, StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            host.setKeepScreenOn(false);
        }
        if (pageLoading) {
            pageLoading = false;
            if (isAppUrl) {
                // Menu state is updated with a delay for this kind of page
                View decorView = host.getHostActivity().getWindow().getDecorView();
                // Runs reloadRunnable after one second. onPageStarted removes it again, so a new
                // load cancels an update that is still pending.
                decorView.postDelayed(reloadRunnable, 1000L);
                showInfo = true;
            } else {
                host.setMenuVisible(host.isWebReady());
            }
        } else {
            // A finish with no pending start is ignored while the bridge reports that it is
            // loading.
            WebBridge wb = host.getContentBinding();
            if (wb.loading) {
                return;
            }
        }
        AppLogger.logDebug(StringDecoder.decode("", "") + url + "  " + host.getContentBinding().loading);
        if (!host.getContentBinding().loading) {
            host.startScan();
            host.getPresenter().onPageReady();
        }
        if (showInfo) {
            host.showError(host.getHostActivity().getString(R.string.reload_web));
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        pageLoading = true;
        host.loadUrl(url);
        host.showError(host.getHostActivity().getString(R.string.loading_page));
        // Cancels a delayed menu update from the previous page so it cannot act on the new one.
        host.getHostActivity().getWindow().getDecorView().removeCallbacks(reloadRunnable);
        this.isAppUrl = url != null && url.startsWith(StringDecoder.decode(
                "", ""));
        host.setOverlayVisible(false);
        host.getContentBinding().loading = false;
        host.startScan();
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        String method = request.getMethod();
        AppLogger.logDebug(StringDecoder.decode("",
                "") + method);
        AppLogger.logDebug(StringDecoder.decode("", "") + error.getErrorCode() + "  " + error.getDescription());
        // Error code -1 is WebViewClient.ERROR_UNKNOWN; such errors are logged but do not show the
        // overlay.
        if (error.getErrorCode() == -1) {
            return;
        }
        host.setOverlayVisible(true);
    }

    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        super.onReceivedHttpError(view, request, errorResponse);
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // By default WebViewClient cancels the load on an SSL error; the overlay is then shown on
        // top.
        super.onReceivedSslError(view, handler, error);
        host.setOverlayVisible(true);
    }

    @Override
    public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
        DelegatingFlagSource flagSource = DelegatingFlagSource.getInstance();
        FragmentActivity fragmentManager = host.getHostActivity();
        // Returning true reports the crashed renderer as handled after the host is reset. The
        // default returns false, which lets the system end the app.
        if (((FlagSource) flagSource.delegate).isVisible(fragmentManager)) {
            AnalyticsHelper.logEventWithValue(
                    host.getHostActivity(),
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", "")
            );
            host.resetState();
            return true;
        }
        return super.onRenderProcessGone(view, detail);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        AppLogger.logDebug(StringDecoder.decode("", "") + url);
        // For one fixed URL the cache is cleared, and returning false lets the WebView load that
        // URL itself.
        if (StringDecoder.decode("", "").equals(url)) {
            host.clearCache();
            return false;
        }
        return super.shouldOverrideUrlLoading(view, url);
    }

    public final Runnable reloadRunnable = new Runnable() {
        @Override
        public void run() {
            AppLogger.logDebug(StringDecoder.decode("",
                    ""));
            host.setMenuVisible(host.isWebReady());
        }
    };
}
