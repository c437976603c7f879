package statusdialog;

import android.app.Dialog;
import android.content.Context;

import app.web.DismissListener;

/**
 * A dialog of the recent-status screen: when it closes without being cancelled, its listener (the screen,
 * recentstatus.ActivityRefListener) has the status list refreshed (DismissListener, kind 1).
 */
public class StatusDialog extends Dialog {
    public Listener listener;
    public boolean cancelled;

    public StatusDialog(Context context, Listener listener) {
        super(context);
        this.listener = listener;
        setOnCancelListener(dialog -> cancelled = true);
        setOnDismissListener(new DismissListener(this, 1));
    }

    public interface Listener {
    }
}
