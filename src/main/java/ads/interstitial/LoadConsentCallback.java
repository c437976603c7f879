/*
 * Passes the outcome of an earlier load step for an interstitial wrapper to a variant-0 LoadTask
 * that runs on the activity's UI thread, carrying the activity and the caller's callback along.
 */
package ads.interstitial;

import android.app.Activity;

import app.ads2.LoadCallback;
import strings.StringDecoder;
import mediation.AdAdapterEvents;
import app.gdpr.Intrinsics;

public final class LoadConsentCallback implements LoadCallback {
    public final Activity activity;
    public final InterstitialAdWrapper holder;
    public final AdAdapterEvents.AdCallback callback;

    public LoadConsentCallback(Activity activity, InterstitialAdWrapper interstitialAdWrapper, AdAdapterEvents.AdCallback adCallback) {
        this.activity = activity;
        this.holder = interstitialAdWrapper;
        this.callback = adCallback;
    }

    @Override
    public final void onComplete(boolean z) {
        Activity activity = this.activity;
        InterstitialAdWrapper interstitialAdWrapper = this.holder;
        AdAdapterEvents.AdCallback adCallback = this.callback;
        Intrinsics.y(interstitialAdWrapper, StringDecoder.decode("", ""));
        // The constructor whose first argument is the boolean selects variant 0; the constructor
        // that takes the Activity first builds the policy-result variant instead.
        activity.runOnUiThread(new LoadTask(z, interstitialAdWrapper, activity, adCallback));
    }
}
