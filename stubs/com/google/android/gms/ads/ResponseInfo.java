// Stand-in for the Google Mobile Ads API's com.google.android.gms.ads.ResponseInfo (not served):
// the identity of the ad response an ad was loaded from.
package com.google.android.gms.ads;

public final class ResponseInfo {

    private final String responseId;

    public ResponseInfo(String responseId) {
        this.responseId = responseId;
    }

    public String getResponseId() {
        return responseId;
    }
}
