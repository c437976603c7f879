package actions;

import network.ConnectivityChecker;
import whatsapp.scan.whatscan.ui.activity.whatsweb.WhatsWebActivity;

/**
 * {@code kind} 7: run by the WhatsApp Web screen's ad controller once the ad shown on a keyboard toggle is
 * closed: the keyboard state is handed to the page again.
 */
public final class JumpToChatRunnable implements Runnable {
    public final WhatsWebActivity activity;
    public final int kind;

    public JumpToChatRunnable(WhatsWebActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (!activity.destroyed) {
            activity.updateKeyboardIcon(ConnectivityChecker.getInstance(activity).keyboardOn, false);
        }
    }
}
