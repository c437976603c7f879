/*
 * Switches the activity window between pan and resize keyboard modes and sets the host's flash
 * flag to match. The bridge's lastId records which request switched to pan. A later request to go
 * back to resize succeeds only for that same id, or when no id is recorded.
 */
package app.web;

import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

public final class SoftInputModeRunnable implements Runnable {
    public final WebBridge host;
    public final boolean showKeyboard;
    public final int requestedMode;

    @Override
    public final void run() {
        Window window = host.activity.getWindow();
        ViewGroup.LayoutParams params = window.getDecorView().getLayoutParams();
        // Without window layout params the current mode cannot be read, so nothing changes.
        if (!(params instanceof WindowManager.LayoutParams)) return;
        WindowManager.LayoutParams wlp = (WindowManager.LayoutParams) params;
        int softInputMode = wlp.softInputMode;
        if (showKeyboard) {
            if (softInputMode != WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN) {
                host.lastId = requestedMode;
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
                host.host.setFlashEnabled(true);
            }
        } else {
            // Only the request that switched the mode (or none yet) may switch it back
            int lastId = host.lastId;
            // For example, if request 3 switched to pan, a restore from request 5 is ignored but
            // one from request 3 applies; lastId is not reset here.
            if ((lastId == -1 || lastId == requestedMode)
                    && softInputMode != WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE) {
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                host.host.setFlashEnabled(false);
            }
        }
    }

    public SoftInputModeRunnable(WebBridge host, boolean showKeyboard, int requestedMode) {
        this.host = host;
        this.showKeyboard = showKeyboard;
        this.requestedMode = requestedMode;
    }
}
