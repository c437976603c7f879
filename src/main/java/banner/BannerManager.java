/*
 * Keeps one lazily created manager for the home screen's native banner, built on
 * AbstractAdManager's load and show. showBanner loads from the given requests and shows the ad
 * once it has loaded; a failed load is only logged. Expiry compares the time since the last show
 * recorded in AdPrefs with an interval from the flag source. Ad events are posted only while
 * LogWriter is enabled.
 */
package banner;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;

import admodel.AdRequest;

import ads.AbstractAdManager;

import app.config2.DelegatingFlagSource;
import app.config2.FlagSource;
import app.log3.LogWriter;

import callbacks.LoadCallback;

import prefs.AdPrefs;

import strings.StringDecoder;

import whatsapp.scan.whatscan.base.event.Event;
import whatsapp.scan.whatscan.util.AppLogger;

/**
 * The home screen's native banner ad: loaded from its request list with the other full-screen ads' caps, and shown
 * once it has loaded.
 */
public class BannerManager extends AbstractAdManager {
    public static BannerManager instance;

    public static synchronized BannerManager getInstance() {
        if (instance == null) {
            instance = new BannerManager();
        }
        return instance;
    }

    public void showBanner(final Activity activity, ArrayList<AdRequest> adRequests) {
        loadAd(activity, adRequests, new LoadCallback() {
            @Override
            public void onLoaded() {
                // No show callback is passed, so nothing here hears whether the ad showed.
                showAd(activity, null);
            }

            @Override
            public void onNotLoaded() {
                AppLogger.logDebug(getTag() + " not loaded");
            }
        });
    }

    @Override
    public String getTag() {
        return StringDecoder.decode("", "");
    }

    @Override
    public boolean isAdExpired(Context context) {
        // The flag source's getHeight value is used here as a millisecond limit: with 60000 and a
        // last show 90000 ms ago, 90000 > 60000 gives expired.
        int maxInterval = ((FlagSource) DelegatingFlagSource.getInstance().delegate).getHeight(context);
        return System.currentTimeMillis() - AdPrefs.getInstance(context).lastShowTime > maxInterval;
    }

    @Override
    public void trackAdEvent(Context context) {
        if (LogWriter.isEnabled()) {
            Event.getInstance().post(context, StringDecoder.decode("", ""));
        }
    }
}
