/*
 * Returns AdsHelper's initialization result to one banner load by posting a BannerLoadRunnable to
 * the activity's UI thread, where the AdView is then created.
 */
package app.ads2;

import android.app.Activity;

import mediation.AdAdapterEvents;

public class BannerLoadCallback implements LoadCallback {
    public final BannerAd bannerAd;
    public final Activity activity;
    public final AdAdapterEvents.AdCallback callback;

    public BannerLoadCallback(BannerAd bannerAd, Activity activity, AdAdapterEvents.AdCallback adCallback) {
        this.bannerAd = bannerAd;
        this.activity = activity;
        this.callback = adCallback;
    }

    @Override
    public void onComplete(boolean success) {
        activity.runOnUiThread(new BannerLoadRunnable(this, success));
    }
}
