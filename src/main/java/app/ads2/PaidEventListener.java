/*
 * Logs the revenue value of each paid event from a loaded interstitial through
 * AdsHelper.logPaidEvent. Each entry carries the provider's loaded unit id, the mediation adapter
 * class name, a decoded label and the placement tag.
 */
package app.ads2;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;

import strings.StringDecoder;

public class PaidEventListener implements OnPaidEventListener {


    public final InterstitialLoadCallback loadCallback;

    public PaidEventListener(InterstitialLoadCallback loadCallback) {

        this.loadCallback = loadCallback;
    }

    @Override
    public void onPaidEvent(AdValue adValue) {

        // The adapter name is "" when the ad has no response info.
        AdsHelper.logPaidEvent(
                loadCallback.appContext, adValue, loadCallback.provider.loadedAdUnitId,
                loadCallback.provider.interstitialAd.getResponseInfo() != null ?
                        loadCallback.provider.interstitialAd.getResponseInfo().getMediationAdapterClassName() : "",
                StringDecoder.decode("", ""),
                loadCallback.provider.placementTag);
    }
};
