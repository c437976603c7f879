package app.feedback;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import whatsapp.scan.whatscan.ui.activity.SplashActivity;
import whatsapp.scan.whatscan.view.LottieNoSaveView;

/**
 * Continues the splash flow once the intro animation has ended.
 */
public class SplashAnimatorListener extends AnimatorListenerAdapter {
    public final SplashActivity activity;

    public SplashAnimatorListener(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);

        // Mark the animation as complete
        this.activity.adReady = true;

        // If the launch was deferred while the animation ran, proceed immediately
        if (this.activity.delayedLaunched) {
            this.activity.navigateToNextScreen();
        } else {
            // Otherwise, keep the splash visible for the remaining delay time
            long currentTime = System.currentTimeMillis();
            long elapsed = currentTime - this.activity.startTimeMillis;
            this.activity.totalDelayMillis = this.activity.splashDelayMillis - elapsed;

            ((LottieNoSaveView) this.activity.binding.text).setVisibility(View.VISIBLE);
            ((LottieNoSaveView) this.activity.binding.text).playAnimation();

            this.activity.handler.sendEmptyMessage(103);
        }
    }
}
