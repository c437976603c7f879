/*
 * Dismiss hook for FeedbackDialog that forwards each dismissal to the dialog's Listener.
 */
package app.dialog;

import android.content.DialogInterface;

import app.dispatch2.ActionDispatcher;

import whatsapp.scan.whatscan.ui.activity.FeedBackActivity;

public final class FeedbackDismissListener implements DialogInterface.OnDismissListener {

    public final FeedbackDialog dialog;

    public FeedbackDismissListener(FeedbackDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        // The field is read on every dismiss instead of being kept here, so a replaced listener is
        // used and a null one is skipped.
        FeedbackDialog.Listener listener = dialog.listener;
        if (listener != null) {
            listener.onDismissed();
        }
    }
}
