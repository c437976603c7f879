package tasks;

import android.view.View;

import whatsapp.scan.whatscan.ui.activity.subscribe.SubscribeActivity;

/** Deferred paywall step (merged by the shrinker; the int picks the case): 6 hides the paywall's top toast. */
public final class ToastTimerTask implements Runnable {

    public final Object target;
    public final int type;

    public ToastTimerTask(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public void run() {
        switch (type) {
            case 6: {
                SubscribeActivity activity = (SubscribeActivity) target;
                if (activity.binding != null) {
                    activity.binding.listContainer.setVisibility(View.GONE);
                }
                break;
            }
            default:
                throw new IllegalStateException("no case " + type);
        }
    }
}
