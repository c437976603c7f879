package tasks;

import android.app.Activity;

/**
 * A task run for a screen, picked by {@code kind}.
 * Kind 7: the feedback prompt that followed the rating prompt on leaving a preview is closed: the screen closes.
 */
public final class ActivityTask implements Runnable {
    public final Activity activity;
    public final int kind;

    public ActivityTask(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 7:
                activity.finish();
                break;
            default:
                throw new IllegalStateException("ActivityTask: no task for kind " + kind);
        }
    }
}
