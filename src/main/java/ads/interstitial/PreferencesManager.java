package ads.interstitial;

import android.app.Activity;

import app.ads2.LoadCallback;
import mediation.AdAdapterEvents;

/** NativeAdapter's step after the ads SDK's start: loads its native card on the UI thread (NativeLoadTask). */
public final class PreferencesManager implements LoadCallback {
    public final Activity activity;
    public final NativeAdapter adapter;
    public final AdAdapterEvents.AdCallback callback;

    public PreferencesManager(Activity activity, NativeAdapter adapter, AdAdapterEvents.AdCallback callback) {
        this.activity = activity;
        this.adapter = adapter;
        this.callback = callback;
    }

    @Override
    public void onComplete(boolean success) {
        activity.runOnUiThread(new NativeLoadTask(success, adapter, activity, callback, 0));
    }
}
