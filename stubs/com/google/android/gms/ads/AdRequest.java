// Stand-in for the Google Mobile Ads SDK (play-services-ads, not served here): an ad request; the
// placeholder ads answer every request alike.
package com.google.android.gms.ads;

public class AdRequest {
    protected AdRequest(Builder builder) {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
