/*
 * Keeps one lazily created banner holder for the home screen. Its requests come from AdConfig's
 * banner waterfall, given the native banner layout, the ad unit from ShareHelper, the launcher
 * icon and the current dark-theme flag. banner() returns true.
 */
package adview;

import android.app.Activity;

import java.util.ArrayList;

import admodel.AdRequest;
import network.ConnectivityChecker;
import share.ShareHelper;
import vf.AdConfig;
import whatsapp.web.whatscan.whatsweb.qrscan.R;

/** The home screen's banner. */
public class BannerAdHolder extends AdViewHolder {
    private static BannerAdHolder instance;

    public static synchronized BannerAdHolder getInstance() {
        if (instance == null) {
            instance = new BannerAdHolder();
        }
        return instance;
    }

    @Override
    protected ArrayList<AdRequest> requests(Activity activity) {
        // The list is rebuilt on each call, so a change of unit or theme shows up in the next
        // list.
        return AdConfig.buildBannerAdRequests(activity, R.layout.ad_native_banner, ShareHelper.getAdUnitId(activity), -1f,
                R.mipmap.ic_launcher, ConnectivityChecker.getInstance(activity).isDarkTheme());
    }

    @Override
    protected boolean banner() {
        return true;
    }
}
