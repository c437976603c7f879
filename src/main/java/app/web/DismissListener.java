/*
 * Runs a follow-up action when a dialog is dismissed, choosing it by an integer code and casting
 * the stored target to the type that code expects. Code 0 runs a Runnable. Code 1 refreshes the
 * recent-status list unless the dialog was cancelled. Any other code recreates the host view
 * unless the tip dialog has switched.
 */
package app.web;

import android.content.DialogInterface;

import recentstatus.ActivityRefListener;
import statusdialog.StatusDialog;
import web.dialogs.NewVersionTipDialog;
import whatsapp.scan.whatscan.ui.activity.staussaver.recent.RecentStatusActivity;

public final class DismissListener implements DialogInterface.OnDismissListener {
    public final int action;
    public final Object target;

    @Override
    public final void onDismiss(DialogInterface dialog) {
        switch (action) {
            case 0:
                Runnable r = (Runnable) target;
                r.run();
                break;
            case 1:
                StatusDialog dlg = (StatusDialog) target;
                StatusDialog.Listener listener = dlg.listener;
                if (listener != null && !dlg.cancelled) {
                    ActivityRefListener l2 = (ActivityRefListener) listener;
                    RecentStatusActivity activity = l2.activity;
                    activity.refreshList();
                }
                break;
            // Every code other than 0 and 1 ends up here, so the target must be a
            // NewVersionTipDialog for any such code.
            default:
                NewVersionTipDialog dialog2 = (NewVersionTipDialog) target;
                if (!dialog2.switched) {
                    dialog2.host.recreateView();
                }
        }
    }

    public DismissListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }
}
