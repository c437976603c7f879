/*
 * Forwards each paid event of the loaded app-open ad to AdsHelper.logPaidEvent, reading the
 * context, ad key, ad unit id and the provider's current ad through the load callback that created
 * it.
 */
package app.ads2;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;

import strings.StringDecoder;

public class InterstitialPaidListener implements OnPaidEventListener {

    public final InterstitialLoadCallback2 loadCallback;

    public InterstitialPaidListener(InterstitialLoadCallback2 loadCallback) {
        this.loadCallback = loadCallback;
    }

    @Override
    public void onPaidEvent(AdValue adValue) {
        // The mediation adapter class name is passed when the ad has response info, and an empty
        // string otherwise.
        AdsHelper.logPaidEvent(loadCallback.context, adValue, loadCallback.provider.adKey,
                loadCallback.provider.ad.getResponseInfo() != null ? loadCallback.provider.ad.getResponseInfo().getMediationAdapterClassName() : "",
                StringDecoder.decode("", ""), loadCallback.provider.adUnitId);
    }
}
