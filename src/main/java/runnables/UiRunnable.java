package runnables;

import android.app.Dialog;

import androidx.appcompat.app.AlertDialog;

import java.io.File;

import app.web.FileClickListener;
import app.web.FileDownloadSubscriber;
import app.web.WebBridge;
import whatsapp.scan.whatscan.db.entity.DownloadFileEntity;
import whatsapp.web.whatscan.whatsweb.qrscan.R;

/**
 * Main-thread step of the download flow; {@code kind} selects it. 8: the file was downloaded before and is
 * still there: the download dialog gives way to one that offers to open the saved copy.
 */
public final class UiRunnable implements Runnable {
    public final Object target;
    public final Object data;
    public final int kind;

    public UiRunnable(Object target, Object data, int kind) {
        this.target = target;
        this.data = data;
        this.kind = kind;
    }

    @Override
    public void run() {
        FileDownloadSubscriber subscriber = (FileDownloadSubscriber) target;
        DownloadFileEntity entity = (DownloadFileEntity) data;
        WebBridge bridge = subscriber.host;
        if (bridge.activity.isFinishing()) {
            return;
        }
        Dialog previous = bridge.dialog;
        if (previous != null && previous.isShowing()) {
            previous.dismiss();
        }
        File file = new File(entity.filePath);
        bridge.dialog = new AlertDialog.Builder(bridge.activity)
                .setTitle(R.string.downloaded)
                .setMessage(entity.fileName)
                .setPositiveButton(R.string.ok, new FileClickListener(bridge, file))
                .setNegativeButton(R.string.cancel, null)
                .create();
        bridge.dialog.show();
    }
}
