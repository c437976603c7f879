// Stand-in for the Pangle SDK (com.pangle.global:ads-sdk, not served here): the result of an app open ad's load.
package com.bytedance.sdk.openadsdk.api.open;

public interface PAGAppOpenAdLoadListener {
    void onAdLoaded(PAGAppOpenAd ad);

    void onError(int code, String message);
}
