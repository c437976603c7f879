/*
 * Receives the boolean result of AdsHelper.initialize started in InterstitialProvider.load, logs
 * it, and posts an InterstitialShowRunnable to the activity's UI thread so the ad load runs there
 * with the same provider, activity and callback.
 */
package app.ads2;

import android.app.Activity;
import app.log2.Logger;
import mediation.AdAdapterEvents;
import strings.StringDecoder;

public class InterstitialShowCallback implements LoadCallback {

    public final InterstitialProvider provider;
    public final Activity activity;
    public final AdAdapterEvents.AdCallback callback;

    public InterstitialShowCallback(InterstitialProvider provider, Activity activity, AdAdapterEvents.AdCallback callback) {
        this.provider = provider;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onComplete(boolean result) {
        Logger.getInstance().log(StringDecoder.decode("", "") + result);
        activity.runOnUiThread(new InterstitialShowRunnable(this, result));
    }
}
