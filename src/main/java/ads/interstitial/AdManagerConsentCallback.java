/*
 * Receives the outcome of an earlier load step and passes it to an AdManagerLoadTask on the
 * activity's UI thread, together with the banner provider, the activity and the caller's callback.
 */
package ads.interstitial;

import android.app.Activity;

import app.ads2.LoadCallback;
import strings.StringDecoder;
import mediation.AdAdapterEvents;
import app.gdpr.Intrinsics;

public final class AdManagerConsentCallback implements LoadCallback {
    public final Activity activity;
    public final BannerAdProvider holder;
    public final AdAdapterEvents.AdCallback callback;

    public AdManagerConsentCallback(Activity activity, BannerAdProvider bannerAdProvider, AdAdapterEvents.AdCallback adCallback) {
        this.activity = activity;
        this.holder = bannerAdProvider;
        this.callback = adCallback;
    }

    @Override
    public final void onComplete(boolean z) {
        Activity activity = this.activity;
        BannerAdProvider bannerAdProvider = this.holder;
        AdAdapterEvents.AdCallback adCallback = this.callback;
        Intrinsics.y(bannerAdProvider, StringDecoder.decode("", ""));
        // runOnUiThread runs the task at once when already on the main thread and posts it
        // otherwise, so the banner view is always created on the main thread.
        activity.runOnUiThread(new AdManagerLoadTask(z, bannerAdProvider, activity, adCallback));
    }
}
