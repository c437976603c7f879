// Stand-in for the Google Mobile Ads SDK (play-services-ads, not served here): the offline placeholder's
// shared parts. Every load answers on the main thread, a moment later, with a plain placeholder ad.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public final class StandIn {
    static final String HEADLINE = "Ad";
    static final String BODY = "A placeholder ad: the ads SDK is not in this build.";
    static final String CALL_TO_ACTION = "Open";

    private static Handler handler;

    private StandIn() {
    }

    public static synchronized void post(Runnable runnable) {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        handler.post(runnable);
    }

    /**
     * Shows a full screen placeholder: reports it shown (and its impression), then hands out the reward
     * (when there is one) and reports it dismissed, each a step later on the main thread.
     */
    public static void showFullScreen(final FullScreenContentCallback callback, final Runnable reward) {
        post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onAdShowedFullScreenContent();
                    callback.onAdImpression();
                }
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (reward != null) {
                            reward.run();
                        }
                        if (callback != null) {
                            callback.onAdDismissedFullScreenContent();
                        }
                    }
                });
            }
        });
    }
}
