package app.ads2;

import strings.StringDecoder;

public class PaidEventListener implements g8.n_2 {


    public final InterstitialLoadCallback loadCallback;

    public PaidEventListener(InterstitialLoadCallback loadCallback) {

        this.loadCallback = loadCallback;
    }

    @Override
    public void a(g8.g adValue) {

        AdsHelper.logPaidEvent(
                loadCallback.appContext, adValue, loadCallback.provider.loadedAdUnitId,
                loadCallback.provider.interstitialAd.getResponseInfo() != null ?
                        loadCallback.provider.interstitialAd.getResponseInfo().a() : "",
                StringDecoder.decode("", ""),
                loadCallback.provider.placementTag);
    }
};
