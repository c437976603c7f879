/*
 * Receives the outcome of an earlier load step and continues on the activity's UI thread with a
 * NativeAdLoadTask. Variant 0 works on a NativeBannerAdWrapper, and any other variant on an
 * InterstitialAd whose task loads an app open ad. The holder is stored as AdAdapterEvents and cast
 * in onComplete, so the variant must match the object passed in, or the cast throws
 * ClassCastException. For example, variant 1 with a NativeBannerAdWrapper fails at the
 * InterstitialAd cast.
 */
package ads.interstitial;

import android.app.Activity;

import app.ads2.LoadCallback;
import strings.StringDecoder;
import mediation.AdAdapterEvents;
import app.gdpr.Intrinsics;

public final class NativeAdConsentCallback implements LoadCallback {
    // 0 continues with a native banner ad, 1 with an app open ad.
    public final int variant;
    public final Activity activity;
    public final Object holder;
    public final AdAdapterEvents.AdCallback callback;

    /**
     * The variant chooses the branch in onComplete; 0 takes the native banner path, and every
     * other value takes the app open path.
     */
    public NativeAdConsentCallback(Activity activity, AdAdapterEvents adAdapterEvents, AdAdapterEvents.AdCallback adCallback, int i) {
        this.variant = i;
        this.activity = activity;
        this.holder = adAdapterEvents;
        this.callback = adCallback;
    }

    /** The native banner's step (variant 0). */
    public NativeAdConsentCallback(Activity activity, AdAdapterEvents adAdapterEvents, AdAdapterEvents.AdCallback adCallback) {
        this(activity, adAdapterEvents, adCallback, 0);
    }

    @Override
    public final void onComplete(boolean z) {
        switch (this.variant) {
            case 0: {
                Activity activity = this.activity;
                NativeBannerAdWrapper nativeBannerAdWrapper = (NativeBannerAdWrapper) this.holder;
                AdAdapterEvents.AdCallback adCallback = this.callback;
                Intrinsics.y(nativeBannerAdWrapper, StringDecoder.decode("", ""));
                // runOnUiThread makes the loader build on the main thread whichever thread
                // delivered the outcome.
                activity.runOnUiThread(new NativeAdLoadTask(z, nativeBannerAdWrapper, activity, adCallback, 0));
                return;
            }
            default: {
                Activity activity2 = this.activity;
                InterstitialAd interstitialAd = (InterstitialAd) this.holder;
                AdAdapterEvents.AdCallback adCallback2 = this.callback;
                String str = InterstitialAd.showNowKey;
                Intrinsics.y(interstitialAd, StringDecoder.decode("", ""));
                // Passes 1 directly rather than this.variant, so any non-zero variant becomes 1 in
                // the task.
                activity2.runOnUiThread(new NativeAdLoadTask(z, interstitialAd, activity2, adCallback2, 1));
                return;
            }
        }
    }
}
