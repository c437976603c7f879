package adsdk;

import android.app.Activity;

import app.ads2.AdsHelper;
import app.log2.Logger;

/** The ads SDK's start: reset forgets it (the next ad starts it again), init starts it now. */
public class AdSdkManager {
    private static AdSdkManager instance;

    public static synchronized AdSdkManager getInstance() {
        if (instance == null) {
            instance = new AdSdkManager();
        }
        return instance;
    }

    public void reset() {
        AdsHelper.initialized = false;
        AdsHelper.initializing = false;
    }

    public void init(Activity activity) {
        if (activity == null) {
            return;
        }
        AdsHelper.initialize(activity, false, success -> Logger.getInstance().log("ads SDK started: " + success));
    }
}
