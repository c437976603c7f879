/*
 * Links AdLoadingDialog's buttons to UnlockDialog: retry reruns unlock on the same dialog, and
 * close sets cancelled so that a load finishing later does not show the ad.
 */
package app.dialog;

public class UnlockDialogCallback implements AdLoadingDialog.Callback {
    public final UnlockDialog dialog;

    public UnlockDialogCallback(UnlockDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onRetry() {
        UnlockDialog.unlock(dialog);
    }

    @Override
    public void onClose() {
        dialog.cancelled = true;
    }
}
