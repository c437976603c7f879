/*
 * Handles downloads started by the web view. It logs the request, guesses a file name, then treats
 * the URL by its prefix. URLs with one prefix only show a message with the URL, MIME type and
 * name. URLs with another prefix that also contain a marker are read through the bridge's
 * getBase64FromBlobData under a timestamped name, if a config flag allows it. Unless a branch
 * returns early, including after a caught exception, the URL is then sent in an intent with a
 * fixed action to any activity that resolves it.
 */
package app.web;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.DownloadListener;
import android.webkit.URLUtil;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import config.ConfigStore;
import strings.StringDecoder;
import whatsapp.web.whatscan.whatsweb.qrscan.R;
import whatsapp.scan.whatscan.ui.activity.whatsweb.WhatsWebActivity;
import whatsapp.scan.whatscan.util.AppLogger;
import whatsapp.scan.whatscan.util.FileUtils;
import whatsapp.scan.whatscan.util.ToastUtils;

public class WebDownloadListener implements DownloadListener {
    public final Context context;
    public final WebView webView;
    public WebViewHost host;

    public WebDownloadListener(WebViewHost host, WebView webView) {
        // The host is cast to the activity class here, so only that activity can be passed in as
        // host.
        context = (WhatsWebActivity) host;
        this.webView = webView;
        this.host = host;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String disposition, String mimeType, long length) {
        AppLogger.logDebug(StringDecoder.decode("",
                ""));
        AppLogger.logDebug(StringDecoder.decode("",
                "") + url);
        AppLogger.logDebug(StringDecoder.decode("",
                "") + userAgent);
        AppLogger.logDebug(StringDecoder.decode("",
                "") + disposition);
        AppLogger.logDebug(StringDecoder.decode("",
                "") + mimeType);
        AppLogger.logDebug(StringDecoder.decode("",
                "") + length);
        AppLogger.logDebug(StringDecoder.decode("",
                ""));

        // guessFileName uses the Content-Disposition header and the MIME type, and falls back to
        // the URL.
        String filename = URLUtil.guessFileName(url, disposition, mimeType);
        if (url != null) {
            try {
                if (url.startsWith(StringDecoder.decode("", ""))) {
                    WebViewHost host = this.host;
                    host.showError(host.getHostActivity().getString(R.string.share_status_unknow,
                            url, mimeType, filename));
                    return;
                }

                // Blob data is read through the page and saved under a generated name
                if (url.startsWith(StringDecoder.decode("",
                        "")) && url.contains(StringDecoder.decode("",
                        ""))) {
                    FragmentActivity fragmentManager = this.host.getHostActivity();
                    String value = ConfigStore.getInstance().getString(fragmentManager, StringDecoder.decode("", ""),
                            StringDecoder.decode("", ""));
                    // An unset config value is replaced by a fixed default string before parsing.
                    // Boolean.parseBoolean is true only for "true", ignoring case, so any other
                    // value turns this path off.
                    boolean enabled = Boolean.parseBoolean(TextUtils.isEmpty(value) ? StringDecoder.decode("", "") : value);
                    if (!enabled) return;

                    WebBridge binding = this.host.getContentBinding();
                    if (binding != null) {
                        String prefix = FileUtils.getPrefixLabel(url);
                        if (TextUtils.isEmpty(prefix)) return;
                        // The name is the millisecond clock value followed by the prefix label,
                        // and it is passed as both name arguments; an empty label has already
                        // stopped the download.
                        String name = System.currentTimeMillis() + prefix;
                        binding.getBase64FromBlobData(url, name, name);
                    }
                }
            } catch (Exception e) {
                // An exception in either branch above shows a toast, then still falls through to
                // the intent below.
                ToastUtils.showToastMessage(context, StringDecoder.decode("", ""), false);
            }

            Intent intent = new Intent();
            intent.setAction(StringDecoder.decode("", ""));
            intent.setData(Uri.parse(url));
            PackageManager pkgManager = host.getHostActivity().getPackageManager();
            // 65536 is PackageManager.MATCH_DEFAULT_ONLY, so only activities in the default
            // category count; if none match, nothing starts and no error is shown.
            if (pkgManager.resolveActivity(intent, 65536) != null) {
                host.getHostActivity().startActivity(intent);
            }
        }
    }
}
