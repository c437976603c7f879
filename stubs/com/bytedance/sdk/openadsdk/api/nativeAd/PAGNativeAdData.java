// Stand-in for the Pangle SDK (com.pangle.global:ads-sdk, not served here): a native ad's assets.
package com.bytedance.sdk.openadsdk.api.nativeAd;

import android.view.View;

public class PAGNativeAdData {
    private final String title;
    private final String description;
    private final String buttonText;
    private final PAGImageItem icon;

    public PAGNativeAdData(String title, String description, String buttonText, PAGImageItem icon) {
        this.title = title;
        this.description = description;
        this.buttonText = buttonText;
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getButtonText() {
        return buttonText;
    }

    public PAGImageItem getIcon() {
        return icon;
    }

    /** The network's logo (AdChoices); the placeholder has none. */
    public View getAdLogoView() {
        return null;
    }
}
