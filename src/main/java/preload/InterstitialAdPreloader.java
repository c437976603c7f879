package preload;

import android.app.Activity;

import ads.AdShowHelper;

/** Starts loading the screens' full screen ad ahead of its showing (AdShowHelper.buildAndLoadAds). */
public class InterstitialAdPreloader {
    private static InterstitialAdPreloader instance;

    public static synchronized InterstitialAdPreloader getInstance() {
        if (instance == null) {
            instance = new InterstitialAdPreloader();
        }
        return instance;
    }

    public void preload(Activity activity) {
        if (activity != null) {
            AdShowHelper.buildAndLoadAds(activity);
        }
    }
}
