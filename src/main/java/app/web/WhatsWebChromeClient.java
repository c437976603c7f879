/*
 * Provides the web view's browser-chrome callbacks: console logging, full-screen custom views,
 * page permission requests, progress messages and file choosing. customViewCallback holds the one
 * active custom view, so a second show is rejected and a hide restores the normal layout. Requests
 * for two specific resources are checked against runtime permissions; if the permission is
 * missing, a system request is made and the page request is denied. Other resources are granted
 * outright. The file chooser callback is given to the host before the chooser activity starts.
 */
package app.web;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.view.View;
import android.view.WindowManager;
import android.webkit.ConsoleMessage;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import databinding.ActivityWhatsWebBinding;
import strings.StringDecoder;
import androidx.core.content.ContextCompat;
import androidx.core.app.ActivityCompat;
import app.ui.ViewPostTask;
import whatsapp.web.whatscan.whatsweb.qrscan.R;
import whatsapp.scan.whatscan.ui.activity.whatsweb.WhatsWebActivity;
import whatsapp.scan.whatscan.ui.dialog.PermissionRequireDialog;
import whatsapp.scan.whatscan.util.AnalyticsHelper;
import whatsapp.scan.whatscan.util.AppLogger;

public class WhatsWebChromeClient extends WebChromeClient {
    public final WebViewHost host;
    public final Activity activity;
    /**
     * Non-null while a custom view is shown; onShowCustomView sets it and onHideCustomView clears
     * it.
     */
    public CustomViewCallback customViewCallback;

    public WhatsWebChromeClient(WebViewHost host) {
        this.host = host;
        // The host must be the activity class, because it is cast here and then used for windows
        // and permissions.
        activity = (WhatsWebActivity) host;
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage message) {
        AppLogger.logDebug(StringDecoder.decode("",
                "") + message.message());
        // Returning true marks the message as handled, so the WebView does not log it itself.
        return true;
    }

    @Override
    public void onHideCustomView() {
        super.onHideCustomView();
        // A hide with no active custom view changes nothing beyond the super call above.
        if (customViewCallback == null) return;
        AppLogger.logDebug(StringDecoder.decode("", ""));
        if (activity instanceof WhatsWebActivity) {
            WhatsWebActivity binding = (WhatsWebActivity) activity;
            ((ActivityWhatsWebBinding) binding.binding).reWebContainer.setVisibility(View.VISIBLE);
            ((ActivityWhatsWebBinding) binding.binding).customViewContainer.setVisibility(View.GONE);
            ((ActivityWhatsWebBinding) binding.binding).customViewContainer.removeAllViews();
            customViewCallback = null;
            // Forces portrait orientation and clears the fullscreen and no-limits window flags,
            // bringing the window back to normal layout.
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            android.view.WindowManager.LayoutParams params = activity.getWindow().getAttributes();
            params.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
            activity.getWindow().setAttributes(params);
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
    }

    @Override
    public void onPermissionRequest(PermissionRequest permissionRequest) {
        // Only the first requested resource is compared; a request for several resources is
        // granted or denied as a whole based on that one.
        if (permissionRequest.getResources()[0].equals(
                StringDecoder.decode("", ""))) {
            if (androidx.core.content.ContextCompat.checkSelfPermission(activity, StringDecoder.decode("",
                    "")) == -1) {
                ActivityCompat.requestPermissions(activity, new String[]{
                        StringDecoder.decode("", "")
                }, 107);
                PermissionRequireDialog.lastRequestTime = System.currentTimeMillis();
                AnalyticsHelper.logEventWithValue(activity, StringDecoder.decode("", ""),
                        StringDecoder.decode("", ""));
                permissionRequest.deny();
            } else {
                permissionRequest.grant(permissionRequest.getResources());
            }
        } else if (permissionRequest.getResources()[0].equals(
                StringDecoder.decode("", ""))) {
            if (androidx.core.content.ContextCompat.checkSelfPermission(activity, StringDecoder.decode("",
                    "")) == -1) {
                ActivityCompat.requestPermissions(activity, new String[]{
                        StringDecoder.decode("", "")
                }, 108);
                PermissionRequireDialog.lastRequestTime = System.currentTimeMillis();
                AnalyticsHelper.logEventWithValue(activity, StringDecoder.decode("", ""),
                        StringDecoder.decode("", ""));
                permissionRequest.deny();
            } else {
                permissionRequest.grant(permissionRequest.getResources());
                AnalyticsHelper.logEventWithValue(activity, StringDecoder.decode("", ""),
                        StringDecoder.decode("", ""));
            }
        } else {
            permissionRequest.grant(permissionRequest.getResources());
        }
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // Once the web content is ready, progress is ignored and the default handling is skipped
        // too.
        if (host.isWebReady()) return;
        // At 100 percent with content not yet ready, the host shows a message; values below 100
        // only reach the default handler.
        if (newProgress == 100) {
            host.showError(activity.getString(R.string.web_jam));
        }
        super.onProgressChanged(view, newProgress);
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        super.onShowCustomView(view, callback);
        AppLogger.logDebug(StringDecoder.decode("",
                ""));
        // A second custom view shown while one is active is closed at once through its own
        // callback, and the first one stays.
        if (customViewCallback != null) {
            callback.onCustomViewHidden();
            return;
        }
        customViewCallback = callback;
        if (activity instanceof WhatsWebActivity) {
            // Posting to the decor view moves the work with the view to a later turn of the UI
            // thread, through ViewPostTask with code 6.
            activity.getWindow().getDecorView().post(new ViewPostTask(this, view, 6));
        }
    }

    @Override
    public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        Intent intent = fileChooserParams.createIntent();
        // createIntent can return null. A fallback intent is then built with the first accept
        // type, or a fixed type when none are given.
        if (intent == null) {
            String[] acceptTypes = fileChooserParams.getAcceptTypes();
            String type = (acceptTypes == null || acceptTypes.length == 0) ? StringDecoder.decode("",
                    "") : acceptTypes[0];
            intent = new Intent(StringDecoder.decode("", ""))
                    .addCategory(StringDecoder.decode("", ""))
                    .setType(type);
        }
        // The callback goes to the host before the chooser starts, so the host already holds it
        // when the result for request code 168 comes back.
        host.onFileChooserResult(filePathCallback, intent);
        host.getHostActivity().startActivityForResult(intent, 168);
        // Returning true means the callback must be invoked later.
        return true;
    }

}
