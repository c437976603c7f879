// Stand-in for the Pangle SDK (com.pangle.global:ads-sdk, not served here): a native ad. A load answers with a
// placeholder (title, description, button text); registering its views reports it shown, a click on them
// reports a click.
package com.bytedance.sdk.openadsdk.api.nativeAd;

import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.api.PAGStandIn;

import java.util.List;

public class PAGNativeAd {
    private final PAGNativeAdData data;

    protected PAGNativeAd(PAGNativeAdData data) {
        this.data = data;
    }

    /**
     * This stub ignores the ad id and request and always answers onAdLoaded with the same
     * placeholder, never onError; the Pangle SDK requests an ad for the given placement and can
     * fail.
     */
    public static void loadAd(String adId, PAGNativeRequest request, final PAGNativeAdLoadListener listener) {
        PAGStandIn.post(new Runnable() {
            @Override
            public void run() {
                listener.onAdLoaded(new PAGNativeAd(new PAGNativeAdData("Ad",
                        "A placeholder ad: the ads SDK is not in this build.", "Open", new PAGImageItem(""))));
            }
        });
    }

    public PAGNativeAdData getNativeAdData() {
        return data;
    }

    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews,
                                           View dislikeView, final PAGNativeAdInteractionListener listener) {
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAdClicked();
                }
            }
        };
        for (List<View> views : java.util.Arrays.asList(clickViews, creativeViews)) {
            if (views != null) {
                for (View view : views) {
                    view.setOnClickListener(click);
                }
            }
        }
        PAGStandIn.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdShowed();
                }
            }
        });
    }
}
