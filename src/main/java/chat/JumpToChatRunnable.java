package chat;

import whatsapp.scan.whatscan.ui.activity.SplashActivity;

/**
 * {@code kind} 5: run by the splash once its ad step is done and the screen is resumed: it hands on to the
 * next screen (as the splash's other path does after its short wait).
 */
public final class JumpToChatRunnable implements Runnable {
    public final SplashActivity activity;
    public final int kind;

    public JumpToChatRunnable(SplashActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        activity.navigateToNextScreen();
    }
}
