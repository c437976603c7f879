// Stand-in for the Google Mobile Ads SDK (play-services-ads, not served here): the result of an Ad
// Manager interstitial's load.
package com.google.android.gms.ads.admanager;

import com.google.android.gms.ads.AdLoadCallback;

public abstract class AdManagerInterstitialAdLoadCallback extends AdLoadCallback<AdManagerInterstitialAd> {
}
