package app.web;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import androidx.appcompat.app.AlertDialog;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.db.AppDao;
import app.db.AppDbHelper;
import app.dispatch2.ActionDispatcher;
import app.rx.schedulers.RxSchedulers;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import network.ConnectivityChecker;
import whatsapp.scan.whatscan.ui.activity.whatsweb.LoginState;
import whatsapp.scan.whatscan.util.AppLogger;
import whatsapp.scan.whatscan.util.ToastUtils;
import whatsapp.web.whatscan.whatsweb.qrscan.R;

/**
 * The WhatsApp Web page's JavaScript interface (added to the WebView by WhatsWebActivity). The page's
 * scripts report the login state, an open chat, input focus and their own state, and hand over the data
 * of the files it downloads as blobs; each call is handed on to the host on the UI thread.
 */
public class WebBridge {
    /** A data URL above this size is sent in chunks: the bridge takes strings of limited size. */
    public static final int CHUNK = 512 * 1024;

    public final WebViewHost host;
    public final Activity activity;
    /** Types of files no app here opens: they are saved but not opened. */
    public final String[] mimeTypes = {"application/vnd.android.package-archive"};
    /** Blob data arriving in chunks, by the download's tag. */
    public final Map<String, OutputStream> openStreams = new ConcurrentHashMap<>();
    /** Cleared when the screen goes: later calls of the page are dropped. */
    public boolean running = true;
    /** Set once the page's script has started; cleared when a new page starts loading. */
    public boolean loading = false;
    public LoginState loginState = LoginState.DEFAULT;
    /** The id of the input that switched the window to pan mode, -1 for none. */
    public int lastId = -1;
    /** The download dialog shown while a file is saved. */
    public Dialog dialog;

    public WebBridge(WebViewHost host) {
        this.host = host;
        this.activity = host.getHostActivity();
    }

    public static void showErrorToast(WebBridge bridge) {
        bridge.activity.runOnUiThread(() -> {
            if (bridge.dialog != null && bridge.dialog.isShowing()) {
                bridge.dialog.dismiss();
            }
            ToastUtils.showToastResource(bridge.activity, R.string.download_failed);
        });
    }

    /**
     * Has the page read the blob behind {@code url} and hand its data back to {@link #onBlobData} (or in
     * chunks to {@link #onBlobChunk} and {@link #onBlobEnd}) under {@code fileName}; {@code tag} keys the chunks.
     */
    public void getBase64FromBlobData(String url, String fileName, String tag) {
        showDownloadDialog();
        String script = "javascript:(function(){var b=null;for(var k in window){try{if(window[k]&&window[k].onBlobData){b=window[k];break;}}catch(e){}}"
                + "if(!b)return;var x=new XMLHttpRequest();x.open('GET','" + jsEscape(url) + "',true);x.responseType='blob';"
                + "x.onload=function(){if(this.status!=200)return;var r=new FileReader();r.onloadend=function(){var d=r.result;"
                + "var t=d.substring(5,d.indexOf(';'));var s=d.substring(d.indexOf(',')+1);"
                + "if(s.length<=" + CHUNK + "){b.onBlobData(s,'" + jsEscape(fileName) + "',t);return;}"
                + "for(var i=0;i<s.length;i+=" + CHUNK + ")b.onBlobChunk('" + jsEscape(tag) + "',s.substring(i,i+" + CHUNK + "));"
                + "b.onBlobEnd('" + jsEscape(tag) + "','" + jsEscape(fileName) + "',t);};r.readAsDataURL(this.response);};x.send();})()";
        host.getBinding().webView.loadUrl(script);
    }

    /** Writes a value for a quoted script string: every character but letters and digits as a \\u escape. */
    private static String jsEscape(String value) {
        String text = String.valueOf(value);
        StringBuilder sb = new StringBuilder(text.length() * 2);
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')) {
                sb.append(c);
            } else {
                sb.append(String.format(Locale.ROOT, "\\u%04x", (int) c));
            }
        }
        return sb.toString();
    }

    private void showDownloadDialog() {
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        dialog = new AlertDialog.Builder(activity).setMessage(R.string.download).setCancelable(true).create();
        dialog.show();
    }

    @JavascriptInterface
    public void onBlobData(String base64Data, String fileName, String mimeType) {
        if (!running) {
            return;
        }
        saveDownload(fileName, base64Data, mimeType);
    }

    @JavascriptInterface
    public void onBlobChunk(String tag, String base64Chunk) {
        if (!running) {
            return;
        }
        OutputStream stream = openStreams.get(tag);
        if (stream == null) {
            stream = new ByteArrayOutputStream();
            openStreams.put(tag, stream);
        }
        try {
            stream.write(base64Chunk.getBytes(StandardCharsets.US_ASCII));
        } catch (IOException e) {
            AppLogger.logError(e);
        }
    }

    @JavascriptInterface
    public void onBlobEnd(String tag, String fileName, String mimeType) {
        OutputStream stream = openStreams.remove(tag);
        if (!running || !(stream instanceof ByteArrayOutputStream)) {
            return;
        }
        saveDownload(fileName, new String(((ByteArrayOutputStream) stream).toByteArray(), StandardCharsets.US_ASCII), mimeType);
    }

    /** Looks the file up among the recorded downloads, then saves (or offers the saved copy) on the main thread. */
    public void saveDownload(String fileName, String base64Data, String mimeType) {
        if (TextUtils.isEmpty(fileName) || TextUtils.isEmpty(base64Data)) {
            showErrorToast(this);
            return;
        }
        AppDao dao = AppDbHelper.getInstance(activity).getDao();
        ActionDispatcher lookup = new ActionDispatcher(dao, 11);
        ActionDispatcher fetchMissing = new ActionDispatcher(this, 16);
        Observable<Object> found = Observable.just((Object) fileName)
                .map(key -> lookup.apply(key))
                .flatMap(record -> (ObservableSource<Object>) fetchMissing.apply(record));
        RxSchedulers.subscribeIoMain(found).subscribe(new FileDownloadSubscriber(this, fileName, base64Data, mimeType));
    }

    @JavascriptInterface
    public void onLoginState(boolean loggedIn) {
        if (!running) {
            return;
        }
        loginState = loggedIn ? LoginState.LOGIN : LoginState.DEFAULT;
        LoginState state = loginState;
        activity.runOnUiThread(() -> host.updateLoginState(state));
    }

    /** The page opened (true) or closed (false) a chat. */
    @JavascriptInterface
    public void onChatOpened(boolean open) {
        if (running) {
            activity.runOnUiThread(new NavigationTask(this, open, 0));
        }
    }

    /** An input of the page got (true) or lost (false) the focus. */
    @JavascriptInterface
    public void onInputFocus(boolean focused, int inputId) {
        if (!running) {
            return;
        }
        activity.runOnUiThread(new SoftInputModeRunnable(this, focused, inputId));
        if (focused) {
            activity.runOnUiThread(new ConnectionTask(this, ConnectivityChecker.getInstance(activity).keyboardOn));
        }
    }

    /** The page's script has started: no second injection until the next page load. */
    @JavascriptInterface
    public void onScriptReady() {
        loading = true;
    }

    /** The page cannot be shown in the current mode (0) or the mode's script was updated and is ready (1). */
    @JavascriptInterface
    public void onModeState(int state) {
        if (running) {
            activity.runOnUiThread(new ViewTask(host, state == 0 ? 0 : 1));
        }
    }
}
