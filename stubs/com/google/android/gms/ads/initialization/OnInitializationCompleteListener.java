// Stand-in for the Google Mobile Ads SDK (play-services-ads, not served here): told when the SDK is ready.
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus status);
}
