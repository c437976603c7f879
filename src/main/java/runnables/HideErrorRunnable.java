package runnables;

import android.view.View;

import databinding.ActivityWhatsWebBinding;
import whatsapp.scan.whatscan.ui.activity.whatsweb.WhatsWebActivity;

/** Hides a screen's transient message; {@code kind} 8: the toast bar of the WhatsApp Web screen. */
public final class HideErrorRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public HideErrorRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        WhatsWebActivity activity = (WhatsWebActivity) target;
        if (activity.binding != null) {
            ((ActivityWhatsWebBinding) activity.binding).errorView.setVisibility(View.GONE);
        }
    }
}
