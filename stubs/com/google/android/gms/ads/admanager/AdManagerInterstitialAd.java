// Stand-in for the Google Mobile Ads SDK (play-services-ads, not served here): an Ad Manager
// interstitial. A load answers with a placeholder; showing it reports shown, then dismissed.
package com.google.android.gms.ads.admanager;

import android.content.Context;

import com.google.android.gms.ads.StandIn;
import com.google.android.gms.ads.interstitial.InterstitialAd;

public abstract class AdManagerInterstitialAd extends InterstitialAd {

    public static void load(Context context, final String adUnitId, AdManagerAdRequest request, final AdManagerInterstitialAdLoadCallback callback) {
        StandIn.post(new Runnable() {
            @Override
            public void run() {
                callback.onAdLoaded(new AdManagerInterstitialAd(adUnitId) {
                });
            }
        });
    }

    protected AdManagerInterstitialAd(String adUnitId) {
        super(adUnitId);
    }
}
