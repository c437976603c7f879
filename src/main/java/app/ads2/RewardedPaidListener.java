/*
 * Forwards each paid event of the rewarded ad to AdsHelper.logPaidEvent with the ad unit id, the
 * mediation adapter class name (empty when the ad has no response info) and the customData read
 * from the request extras.
 */
package app.ads2;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;

import strings.StringDecoder;

public class RewardedPaidListener implements OnPaidEventListener {

    public final RewardedLoadCallback loadCallback;

    public RewardedPaidListener(RewardedLoadCallback loadCallback) {
        this.loadCallback = loadCallback;
    }

    @Override
    public void onPaidEvent(AdValue adValue) {
        AdsHelper.logPaidEvent(loadCallback.context, adValue, loadCallback.provider.adUnitId,
                loadCallback.provider.ad.getResponseInfo() != null ? loadCallback.provider.ad.getResponseInfo().getMediationAdapterClassName() : "",
                StringDecoder.decode("", ""), loadCallback.provider.customData);
    }
}
