package app.task;

import whatsapp.scan.whatscan.ui.activity.staussaver.recent.RecentStatusActivity;

/**
 * A task posted on a view, picked by {@code kind}.
 * Kind 5: the recent statuses screen is back from the system's folder picker; it allows again what it held back
 * while the picker was open ({@link RecentStatusActivity#isAllowed()}).
 */
public final class ViewRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public ViewRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 5:
                ((RecentStatusActivity) target).allowed = true;
                break;
            default:
                throw new IllegalStateException("ViewRunnable: no task for kind " + kind);
        }
    }
}
