// Stand-in for the Pangle SDK (com.pangle.global:ads-sdk, not served here): a native ad's events once its views are
// registered.
package com.bytedance.sdk.openadsdk.api.nativeAd;

public interface PAGNativeAdInteractionListener {
    void onAdShowed();

    void onAdClicked();

    void onAdDismissed();
}
