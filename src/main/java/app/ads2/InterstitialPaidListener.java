package app.ads2;

import strings.StringDecoder;

public class InterstitialPaidListener implements g8.n_2 {

    public final InterstitialLoadCallback2 loadCallback;

    public InterstitialPaidListener(InterstitialLoadCallback2 loadCallback) {
        this.loadCallback = loadCallback;
    }

    @Override
    public void a(g8.g adValue) {
        AdsHelper.logPaidEvent(loadCallback.context, adValue, loadCallback.provider.adKey,
                loadCallback.provider.ad.getResponseInfo() != null ? loadCallback.provider.ad.getResponseInfo().a() : "",
                StringDecoder.decode("", ""), loadCallback.provider.adUnitId);
    }
}
