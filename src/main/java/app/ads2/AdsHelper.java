/*
 * Starts the Google Mobile Ads SDK once per process and passes the outcome to every waiting load.
 * A caller hands a LoadCallback to initialize. If setup is already done, or the first-argument
 * shortcut applies, it is answered at once. Otherwise it waits in a capped queue that
 * notifyCallbacks drains when the SDK reports completion or the start throws. The class also holds
 * the request settings, the app-wide mute switch, and the paid-event reporting that banner
 * listeners call after an ad earns revenue.
 */
package app.ads2;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.Iterator;

import whatsapp.scan.whatscan.util.AnalyticsHelper;
import app.log2.Logger;
import whatsapp.scan.whatscan.util.PrefsHelper;
import strings.StringDecoder;
import app.update.UpdateChecker;

public class AdsHelper {
    public static final String bannerClassName = BannerAd.class.getName();
    public static final String interstitialClassName = InterstitialAdProvider.class.getName();
    public static final String rewardedClassName = RewardedProvider.class.getName();
    public static final String nativeClassName = NativeCardAdProvider.class.getName();
    public static final String appOpenClassName = InterstitialProvider.class.getName();
    public static final String rewardedInterstitialClassName = RewardedProvider.class.getName();
    /**
     * The adapters under the kind names GdprHelper's waterfall builders use: the image step carries an extra
     * string (as the banner steps do), the bundled step the reward options (as the rewarded steps do).
     */
    public static final String TEXT = interstitialClassName;
    public static final String IMAGE = bannerClassName;
    public static final String BUNDLED = rewardedClassName;
    public static final String VIDEO = nativeClassName;
    public static final String AUDIO = appOpenClassName;
    /**
     * True only between the call to MobileAds.initialize and its completion or failure; while it
     * is set, new callers are queued instead of starting a second initialization.
     */
    public static boolean initializing;
    /**
     * Set once the SDK reports completion and never cleared, so later initialize calls answer true
     * at once and setMuted starts reaching the SDK.
     */
    public static boolean initialized;
    /**
     * Callbacks waiting for initialization; notifyCallbacks drains and clears them.
     */
    public static ArrayList<LoadCallback> pendingCallbacks;
    /**
     * Cached revenue-logging switch: -1 means not yet read from preferences, 0 means log paid
     * events, and any other value suppresses them for the rest of the process.
     */
    public static int analyticsState;

    static {
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        initializing = false;
        initialized = false;
        pendingCallbacks = new ArrayList<>();
        analyticsState = -1;
    }

    /**
     * This method and notifyCallbacks both synchronize on the class, so the queue is not changed
     * mid-drain. Example: with five queued, a sixth caller makes the first receive
     * onComplete(false) and leave the list, then joins as the fifth.
     */
    public static synchronized void enqueueCallback(LoadCallback callback) {
        if (pendingCallbacks != null) {
            // At most five callbacks wait; the oldest one is failed to make room
            if (pendingCallbacks.size() >= 5) {
                pendingCallbacks.get(0).onComplete(false);
                pendingCallbacks.remove(0);
            }
            pendingCallbacks.add(callback);
        }
    }

    /**
     * Takes one of three paths. It answers true right away when the child-directed flag is set and
     * UpdateChecker.isVoiceMuted is false, or when already initialized. It starts the SDK if no
     * start is running. Otherwise it joins the queue of the start in flight. BannerAd passes its
     * muted extra as the first argument.
     */
    public static void initialize(Context context, boolean isChildDirected, LoadCallback listener) {
        if ((isChildDirected && !UpdateChecker.isVoiceMuted(context)) || initialized) {
            listener.onComplete(true);
        } else if (!initializing) {
            initializing = true;
            // Queued before the SDK call so that a completion arriving during or right after
            // initialize still finds this listener.
            enqueueCallback(listener);
            try {
                MobileAds.initialize(context, new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(InitializationStatus initializationStatus) {
                        // The flags change before the drain, so any initialize call made from
                        // inside a callback is answered at once.
                        initializing = false;
                        initialized = true;
                        AdsHelper.notifyCallbacks(true);
                    }
                });
            } catch (Throwable e) {
                e.printStackTrace();
                // A failed start leaves initialized false, so the next initialize call tries
                // again; everyone queued receives false.
                initializing = false;
                notifyCallbacks(false);
            }
        } else {
            enqueueCallback(listener);
        }
    }

    /**
     * Null entries are skipped. If a callback throws, the catch ends the loop and the clear is
     * skipped, so later entries stay queued for the next drain.
     */
    public static synchronized void notifyCallbacks(boolean flag) {
        try {
            if (pendingCallbacks != null) {
                Iterator<LoadCallback> it = pendingCallbacks.iterator();
                while (it.hasNext()) {
                    LoadCallback loadCallback = it.next();
                    if (loadCallback != null) {
                        loadCallback.onComplete(flag);
                    }
                }
                pendingCallbacks.clear();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static void logPaidEvent(Context context, AdValue adValue, String adUnitId, String responseInfo, String label, String scope) {
        try {
            // Read once: the first call fixes the switch from preferences, using the scoped read
            // when scope is non-empty and defaulting to 0, so logging is on unless a stored value
            // says otherwise.
            if (analyticsState == -1) {
                if (TextUtils.isEmpty(scope)) {
                    analyticsState = PrefsHelper.getInt(context, StringDecoder.decode("", ""), 0);
                } else {
                    analyticsState = PrefsHelper.getScopedInt(context, scope, StringDecoder.decode("", ""), 0);
                }
            }
            if (analyticsState == 0) {
                Bundle bundle = new Bundle();
                // Micros are converted to currency units, e.g. 1,250,000 micros becomes 1.25.
                bundle.putDouble(StringDecoder.decode("", ""), adValue.getValueMicros() / 1000000.0d);
                bundle.putString(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                bundle.putString(StringDecoder.decode("", ""), adUnitId);
                bundle.putString(StringDecoder.decode("", ""), label);
                bundle.putString(StringDecoder.decode("", ""), String.valueOf(adValue.getPrecisionType()));
                bundle.putString(StringDecoder.decode("", ""), responseInfo);
                FirebaseAnalytics.getInstance(context).logEvent(StringDecoder.decode("", ""), bundle);
                // The same bundle goes to AnalyticsHelper.report after the Firebase event.
                AnalyticsHelper.report(context, bundle);
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    public static void setMuted(Context context, boolean muted) {
        try {
            // The requested state is always logged, but before initialization it is neither
            // forwarded to the SDK nor remembered for later.
            Logger.getInstance().log(StringDecoder.decode("", "") + muted);
            if (initialized) {
                // Applies the muted state on the ads settings once the SDK is initialized
                MobileAds.setAppMuted(muted);
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    public static void applyRequestConfiguration() {
        // Starts from the SDK's current configuration so settings made elsewhere survive, then
        // marks requests child-directed (1 is the SDK's TRUE value for this tag) and caps the
        // content rating.
        RequestConfiguration.Builder builder = MobileAds.getRequestConfiguration().toBuilder();
        builder.setTagForChildDirectedTreatment(1);
        builder.setMaxAdContentRating(StringDecoder.decode("", ""));
        // An empty list replaces any test device IDs set before.
        ArrayList arrayList = new ArrayList();
        builder.setTestDeviceIds(arrayList);
        MobileAds.setRequestConfiguration(builder.build());
    }

    /** Mutes the ads' sound when the device's sound should stay low (muted, or other audio playing). */
    public static void configureAudio(Context context, boolean muted) {
        // Only forwards to setMuted, so the same initialized-only rule applies.
        setMuted(context, muted);
    }
}
