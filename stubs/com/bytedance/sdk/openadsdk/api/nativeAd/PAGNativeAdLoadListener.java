// Stand-in for the Pangle SDK (com.pangle.global:ads-sdk, not served here): the result of a native ad's load.
package com.bytedance.sdk.openadsdk.api.nativeAd;

public interface PAGNativeAdLoadListener {
    void onAdLoaded(PAGNativeAd ad);

    void onError(int code, String message);
}
