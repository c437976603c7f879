/*
 * Handles the result of a lookup for a stored download record. When a record exists, it is handed
 * to a UI runnable. Otherwise the Base64 payload is decoded, saved through the shared
 * SaverSelector saver, and a FileCopyRunnable is posted with the new file and its MIME type. Any
 * failure is logged and reported with the bridge's error toast.
 */
package app.web;

import android.app.Activity;
import android.util.Base64;

import java.io.File;

import strings.StringDecoder;
import filecopy.FileCopyRunnable;
import chat.db.ResultWrapper;
import runnables.UiRunnable;
import whatsapp.scan.whatscan.db.entity.DownloadFileEntity;
import whatsapp.scan.whatscan.util.AnalyticsHelper;
import whatsapp.scan.whatscan.util.AppLogger;

public class FileDownloadSubscriber extends android.support.v4.media.a {
    public final WebBridge host;
    public final String fileName;
    public final String base64Data;
    public final String mimeType;

    public FileDownloadSubscriber(WebBridge host, String fileName, String base64Data, String mimeType) {
        super();
        this.host = host;
        this.fileName = fileName;
        this.base64Data = base64Data;
        this.mimeType = mimeType;
    }

    @Override
    public void onError(Throwable e) {
        AppLogger.logError(e);
        WebBridge.showErrorToast(host);
        AnalyticsHelper.logEventWithValue(host.activity, StringDecoder.decode("", ""), StringDecoder.decode("", ""));
    }

    @Override
    public void onNext(Object value) {
        // The value must be a ResultWrapper whose value is a DownloadFileEntity or null; null
        // means there is no record yet.
        ResultWrapper wrapper = (ResultWrapper) value;
        DownloadFileEntity dbEntity = (DownloadFileEntity) wrapper.value;
        if (dbEntity != null) {
            host.host.runOnUi(new UiRunnable(this, dbEntity, 8));
            return;
        }

        // No stored record: decode the data and save it as a new file
        File f = null;
        boolean success = false;
        try {
            // The shared SaverSelector is created on first use and reused after that.
            if (SaverSelector.instance == null) {
                SaverSelector.instance = new SaverSelector();
            }
            SaverSelector loader = SaverSelector.instance;
            Activity activity = host.activity;
            String name = fileName;
            // Base64.decode throws IllegalArgumentException on malformed input; the catch below
            // turns that into the error toast instead of a crash.
            byte[] bytes = Base64.decode(base64Data, Base64.DEFAULT);
            f = loader.saver.saveFile(activity, name, bytes);
            success = true;
        } catch (Exception ex) {
            AppLogger.logError(ex);
        }

        if (success && f != null) {
            WebViewHost host2 = host.host;
            String mime = mimeType;
            host2.runOnUi(new FileCopyRunnable(this, f, mime));
        } else {
            WebBridge.showErrorToast(host);
        }
    }
}
