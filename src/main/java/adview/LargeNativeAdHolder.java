/*
 * Gives one shared holder whose native ad requests are built by AdConfig from the exit card
 * layout, the app's ad unit id, the launcher icon and the current dark-theme setting; banner()
 * answers false.
 */
package adview;

import android.app.Activity;

import java.util.ArrayList;

import admodel.AdRequest;
import network.ConnectivityChecker;
import share.ShareHelper;
import vf.AdConfig;
import whatsapp.web.whatscan.whatsweb.qrscan.R;

/** The large native card (the exit screen's). */
public class LargeNativeAdHolder extends AdViewHolder {
    private static LargeNativeAdHolder instance;

    /**
     * Lazily creates the only instance; it is synchronized so that racing first calls get the same
     * object.
     */
    public static synchronized LargeNativeAdHolder getInstance() {
        if (instance == null) {
            instance = new LargeNativeAdHolder();
        }
        return instance;
    }

    @Override
    protected ArrayList<AdRequest> requests(Activity activity) {
        return AdConfig.buildBannerAdRequests(activity, R.layout.ad_native_card_exit, ShareHelper.getAdUnitId(activity), -1f,
                R.mipmap.ic_launcher, ConnectivityChecker.getInstance(activity).isDarkTheme());
    }

    @Override
    protected boolean banner() {
        return false;
    }
}
