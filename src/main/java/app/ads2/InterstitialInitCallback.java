/*
 * Receives the result of AdsHelper.initialize for an InterstitialAdProvider and moves it onto the
 * activity's UI thread, where InterstitialInitRunnable starts the load or reports that it failed.
 */
package app.ads2;

import android.app.Activity;

import mediation.AdAdapterEvents;

public class InterstitialInitCallback implements LoadCallback {

    public final InterstitialAdProvider owner;
    public final Activity activity;
    public final AdAdapterEvents.AdCallback callback;

    public InterstitialInitCallback(InterstitialAdProvider owner,
                                    Activity activity,
                                    AdAdapterEvents.AdCallback adCallback) {
        this.owner = owner;
        this.activity = activity;
        this.callback = adCallback;
    }

    @Override
    public void onComplete(boolean success) {

        // The success flag is passed on unchanged, and no loading work runs on the calling thread.
        activity.runOnUiThread(new InterstitialInitRunnable(this, success));
    }
}
