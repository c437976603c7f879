/*
 * Reacts to the storage permission dialog closing. When that dialog has a listener and its allowed
 * flag is still false, it calls RecentStatusActivity.showPermissionLayout with the listener's
 * activity and false. When the user tapped allow, or there is no listener, it does nothing.
 */
package app.dialog;

import android.content.DialogInterface;

import recentstatus.ActivityRefCallback;

import whatsapp.scan.whatscan.ui.activity.staussaver.recent.RecentStatusActivity;

public final class RecentStatusDismissListener implements DialogInterface.OnDismissListener {
    public final StoragePermissionDialog dialog;

    public RecentStatusDismissListener(StoragePermissionDialog storagePermissionDialog) {
        this.dialog = storagePermissionDialog;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        StoragePermissionDialog storagePermissionDialog = this.dialog;
        StoragePermissionDialog.StoragePermissionListener storagePermissionListener = storagePermissionDialog.listener;
        // Only notify when the user did not allow the permission
        if (storagePermissionListener != null && !storagePermissionDialog.allowed) {
            // The listener must be an ActivityRefCallback, otherwise this cast throws
            // ClassCastException.
            RecentStatusActivity.showPermissionLayout(((ActivityRefCallback) storagePermissionListener).activity, false);
        }
    }
}
