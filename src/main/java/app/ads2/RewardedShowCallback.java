/*
 * Receives the boolean result of AdsHelper.initialize from RewardedProvider.load and posts a
 * RewardedShowRunnable to the activity's UI thread, carrying the provider, activity and mediation
 * callback.
 */
package app.ads2;

import android.app.Activity;
import mediation.AdAdapterEvents;

public class RewardedShowCallback implements LoadCallback {
    
    public final RewardedProvider provider;
    public final Activity activity;
    public final AdAdapterEvents.AdCallback callback;
    
    public RewardedShowCallback(RewardedProvider provider, Activity activity, AdAdapterEvents.AdCallback callback) {
        this.provider = provider;
        this.activity = activity;
        this.callback = callback;
    }
    
    @Override
    public void onComplete(boolean result) {
        activity.runOnUiThread(new RewardedShowRunnable(this, result));
    }
}
