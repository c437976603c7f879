package web;

import android.content.DialogInterface;

import databinding.ActivityWhatsWebBinding;
import whatsapp.scan.whatscan.ui.activity.whatsweb.WhatsWebActivity;
import whatsapp.scan.whatscan.ui.dialog.PermissionRequireDialog;

/**
 * Dismissal of the WhatsApp Web screen's permission dialog: once it told that the permission is granted
 * (mode 2), the page is reloaded so that it can use the camera or the microphone it was refused before.
 */
public final class DismissListener implements DialogInterface.OnDismissListener {
    public final WhatsWebActivity activity;

    public DismissListener(WhatsWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        PermissionRequireDialog permissionDialog = activity.permissionDialog;
        if (permissionDialog != null && permissionDialog.mode == 2 && !activity.destroyed) {
            ((ActivityWhatsWebBinding) activity.binding).webView.reload();
        }
    }
}
