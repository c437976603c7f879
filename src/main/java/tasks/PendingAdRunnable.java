package tasks;

import whatsapp.scan.whatscan.ui.activity.whatsweb.WhatsWebActivity;
import whatsapp.scan.whatscan.ui.activity.whatsweb.WhatsWebUiState;

/**
 * {@code kind} 1: ends the loading of the WhatsApp Web screen (held back while its loading ad shows): the
 * page, or the error card when the page failed to load.
 */
public final class PendingAdRunnable implements Runnable {
    public final WhatsWebActivity activity;
    public final boolean failed;
    public final int kind;

    public PendingAdRunnable(WhatsWebActivity activity, boolean failed, int kind) {
        this.activity = activity;
        this.failed = failed;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (activity.destroyed) {
            return;
        }
        activity.adPending = false;
        activity.progressHandler.removeMessages(103);
        activity.setUiState(failed ? WhatsWebUiState.Error : WhatsWebUiState.Success);
    }
}
