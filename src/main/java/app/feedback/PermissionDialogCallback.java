package app.feedback;

import whatsapp.scan.whatscan.ui.activity.FeedBackActivity;
import whatsapp.scan.whatscan.ui.dialog.PermissionRequireDialog;

/**
 * Callback for {@link PermissionRequireDialog} interactions originating from {@link FeedBackActivity}.
 */
public class PermissionDialogCallback implements PermissionRequireDialog.PermissionListener {
    /** Reference to the hosting activity. */
    public final FeedBackActivity activity;

    public PermissionDialogCallback(FeedBackActivity activity) {
        this.activity = activity;
    }

    /** Dismisses the activity's permission dialog if it is showing. */
    @Override
    public void onPermissionSelected(String str) {
        if (this.activity.permissionDialog.isShowing()) {
            this.activity.permissionDialog.dismiss();
        }
    }

    /** No action. */
    @Override
    public void onPermissionCancelled() {
    }
}
