package app.login;

import app.dialog.AdLoadingDialog;

/**
 * Dialog callback that ignores both events.
 */
public class NoOpCallback implements AdLoadingDialog.Callback {
    public NoOpCallback(DebugSettingsFragment f) {
    }

    @Override
    public void onRetry() {
    }

    @Override
    public void onClose() {
    }
}
