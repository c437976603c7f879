// Stand-in for the Google Mobile Ads SDK (play-services-ads, not served here): loads native ads. A load
// answers with a placeholder native ad (headline, body, call to action, no images, no video).
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

public class AdLoader {
    private final String adUnitId;
    private final NativeAd.OnNativeAdLoadedListener nativeAdListener;
    private final AdListener adListener;
    private boolean loading;

    AdLoader(Builder builder) {
        this.adUnitId = builder.adUnitId;
        this.nativeAdListener = builder.nativeAdListener;
        this.adListener = builder.adListener;
    }

    public boolean isLoading() {
        return loading;
    }

    /**
     * This stub ignores the request, and each load answers with the same placeholder and
     * onAdLoaded, never onAdFailedToLoad; the Google SDK fetches an ad for the unit id and can
     * fail.
     */
    public void loadAd(AdRequest request) {
        loading = true;
        StandIn.post(new Runnable() {
            @Override
            public void run() {
                loading = false;
                if (nativeAdListener != null) {
                    nativeAdListener.onNativeAdLoaded(new PlaceholderNativeAd(adUnitId, adListener));
                }
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }
        });
    }

    public static class Builder {
        private final String adUnitId;
        private NativeAd.OnNativeAdLoadedListener nativeAdListener;
        private AdListener adListener;
        private NativeAdOptions nativeAdOptions;

        public Builder(Context context, String adUnitId) {
            if (context == null) {
                throw new NullPointerException("context cannot be null");
            }
            this.adUnitId = adUnitId;
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            this.nativeAdListener = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            this.adListener = listener;
            return this;
        }

        /**
         * This stub stores the options but never reads them; the Google SDK applies them to the
         * ads it loads.
         */
        public Builder withNativeAdOptions(NativeAdOptions options) {
            this.nativeAdOptions = options;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }

    /** The placeholder a native load answers with; a click or impression goes to the loader's AdListener. */
    static final class PlaceholderNativeAd extends NativeAd {
        private final String adUnitId;
        private final AdListener adListener;

        PlaceholderNativeAd(String adUnitId, AdListener adListener) {
            this.adUnitId = adUnitId;
            this.adListener = adListener;
        }

        @Override
        public String getHeadline() {
            return StandIn.HEADLINE;
        }

        @Override
        public String getBody() {
            return StandIn.BODY;
        }

        @Override
        public String getCallToAction() {
            return StandIn.CALL_TO_ACTION;
        }

        @Override
        public ResponseInfo getResponseInfo() {
            return new ResponseInfo(adUnitId);
        }

        @Override
        protected void reportImpression() {
            if (adListener != null) {
                adListener.onAdImpression();
            }
        }

        @Override
        protected void reportClick() {
            if (adListener != null) {
                adListener.onAdClicked();
                adListener.onAdOpened();
            }
        }
    }
}
