package ads.interstitial;

import com.google.android.gms.ads.appopen.AppOpenAd;

import config.AdBundle;
import mediation.AdAdapterEvents;
import model.AdInfo;
import strings.StringDecoder;

/**
 * The app's full-screen (app-open) ad adapter as its load tasks and paid-event listener see it: the request's
 * parameters, the loaded ad and its unit, placement and tag, and the callback told of the outcome.
 */
public class InterstitialAd extends AdAdapterEvents {

    /** The request parameter that asks for the ad to be shown as soon as it is loaded. */
    public static final String showNowKey = StringDecoder.decode("", "");

    public AdBundle params;
    public boolean showNow;
    public String tag;
    public String adUnitId;
    public String placement;
    public String customData;
    public boolean suppressAppOpen;
    public AppOpenAd ad;
    public AppOpenAd.AppOpenAdLoadCallback loadCallback;
    public AdAdapterEvents.AdCallback listener;
    /** When the ad loaded (System.currentTimeMillis()). */
    public long loadedTimeMillis;

    /** What the loaded ad is reported with: its ad unit. */
    public AdInfo buildRequest() {
        return new AdInfo(StringDecoder.decode("", ""), StringDecoder.decode("", ""), customData, null);
    }
}
