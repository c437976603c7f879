/*
 * Gives one shared entry point for the full-screen ads. A null activity makes the interstitial and
 * app-open managers release their ads, and any other activity hands control to
 * AdShowHelper.buildAndLoadAds.
 */
package adview;

import android.app.Activity;

import ads.AdShowHelper;
import ads.AppOpenAdManager;
import ads.InterstitialAdManager;

/** The full screen ads (ads.InterstitialAdManager, ads.AppOpenAdManager): load(null) drops them, load(activity) loads again. */
public class FullScreenAdHolder {
    private static FullScreenAdHolder instance;

    /**
     * getInstance is synchronized so that two threads cannot each create an instance.
     */
    public static synchronized FullScreenAdHolder getInstance() {
        if (instance == null) {
            instance = new FullScreenAdHolder();
        }
        return instance;
    }

    public void load(Activity activity) {
        if (activity == null) {
            InterstitialAdManager.getInstance().release(null);
            AppOpenAdManager.getInstance().release(null);
            return;
        }
        AdShowHelper.buildAndLoadAds(activity);
    }
}
