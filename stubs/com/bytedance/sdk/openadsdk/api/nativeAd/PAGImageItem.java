// Stand-in for the Pangle SDK (com.pangle.global:ads-sdk, not served here): an image of a native ad (the
// placeholder's icon has no address).
package com.bytedance.sdk.openadsdk.api.nativeAd;

public class PAGImageItem {
    private final String imageUrl;

    public PAGImageItem(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
