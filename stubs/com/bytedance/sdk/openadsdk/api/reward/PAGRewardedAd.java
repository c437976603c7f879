// Stand-in for the Pangle SDK (com.pangle.global:ads-sdk, not served here): a rewarded ad. A load answers with a
// placeholder; showing it reports shown, hands out the reward, then reports dismissed.
package com.bytedance.sdk.openadsdk.api.reward;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.api.PAGStandIn;

public class PAGRewardedAd {
    private final String adId;
    private PAGRewardedAdInteractionListener listener;

    protected PAGRewardedAd(String adId) {
        this.adId = adId;
    }

    public static void loadAd(final String adId, PAGRewardedRequest request, final PAGRewardedAdLoadListener listener) {
        PAGStandIn.post(new Runnable() {
            @Override
            public void run() {
                listener.onAdLoaded(new PAGRewardedAd(adId));
            }
        });
    }

    public void setAdInteractionListener(PAGRewardedAdInteractionListener listener) {
        this.listener = listener;
    }

    public void setAdInteractionCallback(PAGRewardedAdInteractionCallback callback) {
        this.listener = callback;
    }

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
                            // This stub grants a fixed reward of 1 at once, with nothing on
                            // screen; the Pangle SDK grants the reward only after the user watches
                            // the ad.
                            listener.onUserEarnedReward(new PAGRewardItem(1, "reward"));
                            listener.onAdDismissed();
                        }
                    }
                });
            }
        });
    }
}
