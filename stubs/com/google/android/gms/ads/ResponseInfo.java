// Stand-in for the Google Mobile Ads SDK (play-services-ads, not served here): which network answered
// a request; the placeholder names no mediation adapter.
package com.google.android.gms.ads;

public final class ResponseInfo {
    private final String responseId;

    public ResponseInfo(String responseId) {
        this.responseId = responseId;
    }

    public String getResponseId() {
        return responseId;
    }

    public String getMediationAdapterClassName() {
        return null;
    }

    @Override
    public String toString() {
        return "{ Response ID: " + responseId + " }";
    }
}
