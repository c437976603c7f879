package web;

import android.app.Activity;
import android.content.DialogInterface;

import whatsapp.scan.whatscan.notication.NotificationUtil;

/** The confirm button of the notification permission dialog: asks for the permission again. */
public final class NotificationDialogListener implements DialogInterface.OnClickListener {
    public final Activity activity;

    public NotificationDialogListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        NotificationUtil.INSTANCE.requestPermission(activity);
    }
}
