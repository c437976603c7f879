// Stand-in for the Google Mobile Ads SDK (play-services-ads, not served here): told the value of an
// ad's impression. The placeholder ads earn nothing, so it is never called.
package com.google.android.gms.ads;

public interface OnPaidEventListener {
    void onPaidEvent(AdValue adValue);
}
