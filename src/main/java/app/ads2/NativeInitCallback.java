/*
 * Carries the result of AdsHelper.initialize for a NativeAdProvider onto the activity's UI thread,
 * where NativeInitRunnable builds and starts the native ad load.
 */
package app.ads2;

import android.app.Activity;

import mediation.AdAdapterEvents;

public class NativeInitCallback implements LoadCallback {

    public final NativeAdProvider owner;
    public final Activity activity;
    public final AdAdapterEvents.AdCallback callback;

    public NativeInitCallback(NativeAdProvider owner,
                              Activity activity,
                              AdAdapterEvents.AdCallback adCallback) {
        this.owner = owner;
        this.activity = activity;
        this.callback = adCallback;
    }

    @Override
    public void onComplete(boolean success) {
        // runOnUiThread runs the task immediately when already on the UI thread, and posts it
        // otherwise.
        activity.runOnUiThread(new NativeInitRunnable(this, success));
    }
}
