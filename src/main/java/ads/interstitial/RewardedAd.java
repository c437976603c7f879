package ads.interstitial;

import config.AdBundle;
import mediation.AdAdapterEvents;
import strings.StringDecoder;

/**
 * The app's rewarded ad adapter as its load task and reward listener see it: the request's parameters, the ad unit
 * (custom data) and tag, and the callback told of the outcome and of the earned reward.
 */
public class RewardedAd extends AdAdapterEvents {

    /** The request parameter that asks for the ad to be shown as soon as it is loaded. */
    public static final String showNowKey = StringDecoder.decode("", "");

    public AdBundle params;
    public String tag;
    public String customData;
    public boolean suppressAppOpen;
    public AdAdapterEvents.AdCallback listener;
    /** The loaded ad (null until it loads and once it is dropped). */
    public com.google.android.gms.ads.rewarded.RewardedAd ad;

    @Override
    public void releaseResources(android.app.Activity activity) {
        ad = null;
    }
}
