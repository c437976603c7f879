package launch;

import app.ui2.ViewActionRunner;

/**
 * The splash ad step that SplashActivity starts after a delay on the devices that need one (kind 4): the step that
 * ViewActionRunner's kind 5 runs at once elsewhere.
 */
public final class DelayedLaunchRunnable implements Runnable {

    public final int kind;
    public final Object target;

    public DelayedLaunchRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        new ViewActionRunner(target, 5).run();
    }
}
