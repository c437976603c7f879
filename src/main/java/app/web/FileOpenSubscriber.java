/*
 * Reacts to whether a file save succeeded. On success it posts an event and may show a rating
 * prompt on the second success. It then either reloads the page or opens the saved file, waiting
 * for the bridge's dialog to be dismissed first. Files whose MIME type is listed in the bridge's
 * mimeTypes array are not opened; a try-again message is shown instead.
 */
package app.web;

import android.app.Dialog;
import android.content.ContentResolver;
import android.net.Uri;

import java.io.File;

import strings.StringDecoder;
import openfile.OpenFileTask;
import whatsapp.web.whatscan.whatsweb.qrscan.R;
import whatsapp.scan.whatscan.base.event.Event;
import whatsapp.scan.whatscan.util.AnalyticsHelper;
import whatsapp.scan.whatscan.util.AppLogger;
import whatsapp.scan.whatscan.util.FileUtils;
import whatsapp.scan.whatscan.util.RatingPrompt;
import whatsapp.scan.whatscan.util.SharedPrefs;

public class FileOpenSubscriber extends android.support.v4.media.a {
    public final WebBridge host;
    public final File file;

    public FileOpenSubscriber(WebBridge host, File file) {
        super();
        this.host = host;
        this.file = file;
    }

    @Override
    public void onError(Throwable throwable) {
        AppLogger.logError(throwable);
        WebBridge.showErrorToast(host);
    }

    @Override
    public void onNext(Object value) {
        Boolean success = (Boolean) value;
        if (!success) {
            WebBridge.showErrorToast(host);
            return;
        }
        Event.getInstance().post(host.activity, StringDecoder.decode("",
                ""));
        // RatingPrompt.openCount is a shared counter raised on every success. Only the second
        // success (count 2) tries the prompt, and if the prompt is shown the rest of the handling
        // is skipped.
        int count = ++RatingPrompt.openCount;
        if (count == 2 && RatingPrompt.showPrompt(host.activity, 0))
            return;
        boolean saveEnabled = SharedPrefs.getInstance().getBoolean2(host.activity,
                StringDecoder.decode("", ""),
                true);
        // If the stored preference is true, which is also its default when unset, the page is
        // reloaded and the file is not opened here.
        if (saveEnabled) {
            host.host.reloadPage();
            return;
        }
        ContentResolver resolver = host.activity.getContentResolver();
        Uri uri = FileUtils.getProviderUri(host.activity, file);
        String type = resolver.getType(uri);
        boolean blocked = false;
        // A null type from the resolver skips the check, so files of unknown type are opened.
        if (type != null) {
            String[] mimeTypes = host.mimeTypes;
            for (String t : mimeTypes) {
                if (type.equals(t)) {
                    blocked = true;
                    break;
                }
            }
        }
        if (!blocked) {
            OpenFileTask task = new OpenFileTask(this, file, 7);
            Dialog dlg = host.dialog;
            // Run the task only after the visible dialog has been dismissed
            if (dlg != null && dlg.isShowing()) {
                // Action code 0 makes DismissListener run the task, so the file opens once the
                // dialog is gone; this replaces any dismiss listener the dialog already had.
                DismissListener listener = new DismissListener(task, 0);
                host.dialog.setOnDismissListener(listener);
                host.dialog.dismiss();
            } else {
                task.run();
            }
        } else {
            host.host.showMessage(R.string.give_a_try, true);
        }
        AnalyticsHelper.logEventWithValue(host.activity, StringDecoder.decode("", ""),
                StringDecoder.decode("", ""));
    }
}
