// Stand-in for the Pangle SDK (com.pangle.global:ads-sdk, not served here): an app open ad's show events.
package com.bytedance.sdk.openadsdk.api.open;

public interface PAGAppOpenAdInteractionListener {
    void onAdShowed();

    void onAdClicked();

    void onAdDismissed();
}
