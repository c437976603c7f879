// Stand-in for the Google Mobile Ads SDK (play-services-ads, not served here): a native ad's assets.
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.ResponseInfo;

import java.util.Collections;
import java.util.List;

public abstract class NativeAd {
    private OnPaidEventListener onPaidEventListener;
    private boolean destroyed;

    public abstract String getHeadline();

    public abstract String getBody();

    public abstract String getCallToAction();

    public abstract ResponseInfo getResponseInfo();

    /**
     * Always null, and getImages always empty, where the SDK gives the ad's assets.
     */
    public Image getIcon() {
        return null;
    }

    public List<Image> getImages() {
        return Collections.emptyList();
    }

    /**
     * A new empty media object each call: no video, no image, aspect ratio 0.
     */
    public MediaContent getMediaContent() {
        return new MediaContent() {
            @Override
            public boolean hasVideoContent() {
                return false;
            }

            @Override
            public float getAspectRatio() {
                return 0f;
            }

            @Override
            public Drawable getMainImage() {
                return null;
            }
        };
    }

    public void setOnPaidEventListener(OnPaidEventListener listener) {
        this.onPaidEventListener = listener;
    }

    public void destroy() {
        destroyed = true;
    }

    /** Told by the NativeAdView that shows this ad. */
    protected void reportImpression() {
    }

    /** Told by the NativeAdView that shows this ad when it is clicked. */
    protected void reportClick() {
    }

    void shown() {
        if (!destroyed) {
            reportImpression();
        }
    }

    void clicked() {
        if (!destroyed) {
            reportClick();
        }
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }

    public abstract static class Image {
        public abstract Drawable getDrawable();

        public abstract Uri getUri();

        public abstract double getScale();
    }
}
