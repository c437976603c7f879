/*
 * Singleton front for InterstitialAdManager's shared instance: load builds a request list from the
 * ad unit id, launcher icon and theme and hands it to the manager, while reset calls the manager's
 * destroy.
 */
package adview;

import android.app.Activity;

import app.ads.InterstitialAdManager;
import network.ConnectivityChecker;
import share.ShareHelper;
import vf.AdConfig;
import whatsapp.web.whatscan.whatsweb.qrscan.R;

/** The rewarded unlock ad (app.ads.InterstitialAdManager): reset drops it, load loads it again. */
public class RewardAdHolder {
    private static RewardAdHolder instance;

    public static synchronized RewardAdHolder getInstance() {
        if (instance == null) {
            instance = new RewardAdHolder();
        }
        return instance;
    }

    public void reset() {
        InterstitialAdManager.getInstance().destroy(null);
    }

    public void load(Activity activity) {
        // The request list is built anew on every load, so it picks up the current theme.
        InterstitialAdManager.getInstance().loadAd(activity, AdConfig.buildRequestList(activity, ShareHelper.getAdUnitId(activity),
                R.mipmap.ic_launcher, ConnectivityChecker.getInstance(activity).isDarkTheme()), null);
    }
}
