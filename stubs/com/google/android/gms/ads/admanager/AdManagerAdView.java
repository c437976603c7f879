// Stand-in for the Google Mobile Ads SDK (play-services-ads, not served here): an Ad Manager banner view.
package com.google.android.gms.ads.admanager;

import android.content.Context;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.BaseAdView;

public final class AdManagerAdView extends BaseAdView {
    public AdManagerAdView(Context context) {
        super(context);
    }

    public void setAdSizes(AdSize... adSizes) {
        if (adSizes != null && adSizes.length > 0) {
            setAdSize(adSizes[0]);
        }
    }

    public void loadAd(AdManagerAdRequest request) {
        super.loadAd(request);
    }
}
