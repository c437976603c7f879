// Stand-in for the Pangle SDK (com.pangle.global:ads-sdk, not served here): the result of a rewarded ad's load.
package com.bytedance.sdk.openadsdk.api.reward;

public interface PAGRewardedAdLoadListener {
    void onAdLoaded(PAGRewardedAd ad);

    void onError(int code, String message);
}
