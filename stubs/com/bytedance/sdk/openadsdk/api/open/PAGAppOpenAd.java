// Stand-in for the Pangle SDK (com.pangle.global:ads-sdk, not served here): an app open ad. A load answers with a
// placeholder; showing it reports shown, then dismissed.
package com.bytedance.sdk.openadsdk.api.open;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.api.PAGStandIn;

public class PAGAppOpenAd {
    private final String adId;
    private PAGAppOpenAdInteractionListener listener;

    protected PAGAppOpenAd(String adId) {
        this.adId = adId;
    }

    public static void loadAd(final String adId, PAGAppOpenRequest request, final PAGAppOpenAdLoadListener listener) {
        PAGStandIn.post(new Runnable() {
            @Override
            public void run() {
                listener.onAdLoaded(new PAGAppOpenAd(adId));
            }
        });
    }

    public void setAdInteractionListener(PAGAppOpenAdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * This stub ignores the activity and puts nothing on screen, only reporting shown and then
     * dismissed; the Pangle SDK displays a full-screen ad over that activity.
     */
    public void show(Activity activity) {
        PAGStandIn.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdShowed();
                }
                PAGStandIn.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onAdDismissed();
                        }
                    }
                });
            }
        });
    }
}
