/*
 * Adapts an app-open ad to the mediation AdProvider contract. load stores the callback and request
 * bundle and starts AdsHelper.initialize. Its result goes through InterstitialShowCallback to
 * InterstitialShowRunnable, which reads the config and loads the ad, and InterstitialLoadCallback2
 * stores the loaded ad in the public ad field under the inherited lock. isReady expires the ad
 * after four hours. show attaches a full-screen callback, lowers volume unless the device was
 * muted, and reports through the Completion, while dismissal and destroy detach and drop the ad.
 */
package app.ads2;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.appopen.AppOpenAd;

import android.app.Activity;
import config.AdBundle;
import app.log2.Logger;
import mediation.AdAdapterEvents;
import mediation.AdProvider;
import admodel.AdError;
import model.AdInfo;
import admodel.AdRequest;
import strings.StringDecoder;
import device.volume.VolumeLimiter;

public class InterstitialProvider extends AdProvider {

    /**
     * Bundle keys that InterstitialShowRunnable reads from the request extras; their values come
     * from StringDecoder when the class loads.
     */
    public static final String KEY_ENABLED;
    public static final String KEY_PAYLOAD;
    public static final String KEY_PERSIST;

    static {
        StringDecoder.decode("", "");
        KEY_ENABLED = StringDecoder.decode("", "");
        KEY_PAYLOAD = StringDecoder.decode("", "");
        KEY_PERSIST = StringDecoder.decode("", "");
    }

    /**
     * Null until a load succeeds, and null again after a failed load, dismissal, expiry or
     * destroy.
     */
    public AppOpenAd ad = null;
    public AdBundle loadResult;
    public AdAdapterEvents.AdCallback callback;

    /**
     * When the extras set showOnLoad, InterstitialShowRunnable calls
     * AdsHelper.applyRequestConfiguration before loading.
     */
    public boolean showOnLoad;
    /**
     * load hands keepAlive to AdsHelper.initialize before the runnable reads it from the extras,
     * so a load sees the value from the previous load, or false the first time.
     */
    public boolean keepAlive;
    public String adKey = "";
    public String adUnitId;
    public AppOpenAd.AppOpenAdLoadCallback loadCallback;
    /**
     * Stays -1 until the first successful load, which makes the age check in isReady fail, so
     * nothing counts as ready before then.
     */
    public long loadTimeMillis = -1;
    /**
     * True when UpdateChecker.isVoiceMuted or VolumeLimiter.isMuted reported muted at load time;
     * show lowers volume, and the close paths restore it, only when this is false.
     */
    public boolean isOnline = false;

    @Override
    public void load(Activity activity, AdRequest request, AdAdapterEvents.AdCallback callback) {
        Logger.getInstance().log(StringDecoder.decode("", ""));
        // A load starts only with an activity, an AdBundle and a callback; with no callback there
        // is nobody to notify, so the method throws.
        if(activity instanceof Activity && request.bundle instanceof AdBundle && callback instanceof AdAdapterEvents.AdCallback) {
            this.callback = callback;
            loadResult   = request.bundle;
            // The method returns at once; the ad load itself continues in InterstitialShowRunnable
            // after initialization reports back.
            AdsHelper.initialize(activity, keepAlive, new InterstitialShowCallback(this, activity, callback));
        } else if(callback instanceof AdAdapterEvents.AdCallback) {
            callback.onError(activity, new AdError(StringDecoder.decode("", "")));
        } else {
            throw new IllegalArgumentException(StringDecoder.decode("", ""));
        }
    }

    @Override
    public boolean isReady() {
        // A loaded ad is dropped after four hours.
        if(System.currentTimeMillis() - loadTimeMillis > 14_400_000) {
            ad = null;
            return false;
        }
        return ad instanceof AppOpenAd;
    }

    @Override
    public void show(Activity activity, Completion completion) {
        if(!(activity instanceof Activity)) {
            throw new IllegalArgumentException(StringDecoder.decode("", ""));
        } else if(isReady()) {
            // A new callback is built on each show and captures this activity and completion.
            FullScreenContentCallback fullScreenCallback = new FullScreenContentCallback() {
                @Override
                public void onAdClicked() {
                    super.onAdClicked();
                    if(callback instanceof AdAdapterEvents.AdCallback)
                        callback.onClick(activity, createAdInfo());
                    Logger.getInstance().log(StringDecoder.decode("", ""));
                }
                @Override
                public void onAdDismissedFullScreenContent() {
                    if(activity instanceof Activity) {
                        // Volume is restored only if show lowered it, that is when isOnline was
                        // false.
                        if (!isOnline) VolumeLimiter.getInstance().restoreVolume(activity);
                        Logger.getInstance().log(StringDecoder.decode("", ""));
                        if (callback instanceof AdAdapterEvents.AdCallback)
                            callback.onDismiss(activity);
                    }
                    // Detaching the callback and nulling the ad make each loaded ad showable once;
                    // a new load is needed afterwards.
                    if(ad instanceof AppOpenAd) {
                        ad.setFullScreenContentCallback(null);
                        ad = null;
                    }
                }
                @Override
                public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError adError) {
                    // Reports false to the caller and leaves the ad field as it was.
                    synchronized (lock) {
                        if (activity instanceof Activity) {
                            if (!isOnline) VolumeLimiter.getInstance().restoreVolume(activity);
                            Logger.getInstance().log(StringDecoder.decode("", "")+adError.getMessage());
                            if (completion instanceof Completion)
                                completion.onComplete(false);
                        }
                    }
                }
                @Override
                public void onAdImpression() {
                    super.onAdImpression();
                    Logger.getInstance().log(StringDecoder.decode("", ""));
                }
                @Override
                public void onAdShowedFullScreenContent() {
                    synchronized (lock) {
                        if (activity instanceof Activity) {
                            Logger.getInstance().log(StringDecoder.decode("", ""));
                            // Success is reported once the ad is on screen, not when it is
                            // dismissed.
                            if (completion instanceof Completion)
                                completion.onComplete(true);
                        }
                    }
                }
            };
            ad.setFullScreenContentCallback(fullScreenCallback);
            // The matching restore happens in the dismiss or failure callback under the same
            // isOnline test.
            if(!isOnline) VolumeLimiter.getInstance().lowerVolume(activity);
            ad.show(activity);
        } else if(completion instanceof Completion) {
            completion.onComplete(false);
        }
    }

    public AdInfo createAdInfo() {
        return new AdInfo(StringDecoder.decode("", ""), StringDecoder.decode("", ""), adKey, null);
    }

    @Override
    public void destroy(Activity activity) {
        // Clearing ad, callback and loadCallback stops later events from reaching the mediation
        // layer; any exception is logged, not rethrown.
        try {
            if (ad instanceof AppOpenAd) {
                ad.setFullScreenContentCallback(null);
                ad = null;
            }
            callback = null;
            loadCallback = null;
            Logger.getInstance().log(StringDecoder.decode("", ""));
        } catch (Throwable t) { Logger.getInstance().logException(t); }
    }

    @Override
    public String getTrackingName() {
        // The tracking name is a decoded prefix followed by formatId applied to the ad key.
        return StringDecoder.decode("", "")+formatId(adKey);
    }
}
