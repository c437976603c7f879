// Stand-in for the Google Mobile Ads SDK (play-services-ads, not served here): the SDK's internal
// listener that an opening ad overlay tells first.
package com.google.android.gms.internal.ads;

public interface zzdfd {
    void zzbK();
}
