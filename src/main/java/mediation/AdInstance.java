package mediation;

import android.app.Activity;

/**
 * A rewarded ad adapter: loaded by the ads.loader.NativeLoader waterfall, shown with show(activity), which tells
 * whether the ad could show; the reward and the dismissal come as events.
 */
public abstract class AdInstance extends AdAdapterEvents {
    public boolean show(Activity activity) {
        return showAd(activity);
    }

    public boolean showAd(Activity activity) {
        return false;
    }
}
