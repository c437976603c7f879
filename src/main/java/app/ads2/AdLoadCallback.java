/*
 * Receives the result of AdsHelper initialization and moves to the activity's UI thread. There,
 * AdLoadRunnable either builds the native ad request or reports a failure to the callback.
 */
package app.ads2;

import android.app.Activity;

import mediation.AdAdapterEvents;

public class AdLoadCallback implements LoadCallback {

    public final NativeCardAdProvider provider;
    public final Activity activity;
    public final AdAdapterEvents.AdCallback callback;

    public AdLoadCallback(NativeCardAdProvider provider, Activity activity, AdAdapterEvents.AdCallback callback) {
        this.provider = provider;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onComplete(boolean allowed) {
        AdLoadRunnable runnable = new AdLoadRunnable(this, allowed);
        activity.runOnUiThread(runnable);
    }
}
