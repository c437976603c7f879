/*
 * Lazily created shared holder whose ad requests match LargeNativeAdHolder's except for the
 * layout, which is the regular native card; banner() answers false.
 */
package adview;

import android.app.Activity;

import java.util.ArrayList;

import admodel.AdRequest;
import network.ConnectivityChecker;
import share.ShareHelper;
import vf.AdConfig;
import whatsapp.web.whatscan.whatsweb.qrscan.R;

/** The home screen's native card. */
public class NativeAdHolder extends AdViewHolder {
    private static NativeAdHolder instance;

    public static synchronized NativeAdHolder getInstance() {
        if (instance == null) {
            instance = new NativeAdHolder();
        }
        return instance;
    }

    @Override
    protected ArrayList<AdRequest> requests(Activity activity) {
        // The request list is rebuilt on each call, so the dark-theme flag and ad unit id are read
        // fresh every time.
        return AdConfig.buildBannerAdRequests(activity, R.layout.ad_native_card, ShareHelper.getAdUnitId(activity), -1f,
                R.mipmap.ic_launcher, ConnectivityChecker.getInstance(activity).isDarkTheme());
    }

    @Override
    protected boolean banner() {
        return false;
    }
}
