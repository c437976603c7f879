package web;

import android.app.Activity;

import whatsapp.scan.whatscan.ui.activity.whatsweb.WhatsWebActivity;

/**
 * A screen's delayed step; {@code kind} selects it. 0: the WhatsApp Web screen asks for the notification
 * permission; 5: the notification-access guide closes itself.
 */
public final class DelayedRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public DelayedRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                ((WhatsWebActivity) target).checkNotificationPermission();
                break;
            default:
                Activity activity = (Activity) target;
                if (!activity.isFinishing()) {
                    activity.finish();
                }
                break;
        }
    }
}
