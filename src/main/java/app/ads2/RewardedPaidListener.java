package app.ads2;

import strings.StringDecoder;

public class RewardedPaidListener implements g8.n_2 {

    public final RewardedLoadCallback loadCallback;

    public RewardedPaidListener(RewardedLoadCallback loadCallback) {
        this.loadCallback = loadCallback;
    }

    @Override
    public void a(g8.g adValue) {
        AdsHelper.logPaidEvent(loadCallback.context, adValue, loadCallback.provider.adUnitId,
                loadCallback.provider.ad.getResponseInfo() != null ? loadCallback.provider.ad.getResponseInfo().a() : "",
                StringDecoder.decode("", ""), loadCallback.provider.customData);
    }
}
