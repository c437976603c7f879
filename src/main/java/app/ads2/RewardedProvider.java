/*
 * Adapts a rewarded ad to the mediation AdInstance contract. load reads flags and custom data from
 * the request extras, may apply the AdsHelper request configuration, and starts
 * AdsHelper.initialize. RewardedShowCallback and RewardedShowRunnable then load the ad on the UI
 * thread, and RewardedLoadCallback stores it in ad. show plays the stored ad, lowering volume
 * unless the device was muted, and reports rewards to the callback; RewardedFullScreenCallback
 * calls destroy on dismissal or a failure to show.
 */
package app.ads2;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import config.AdBundle;
import app.log2.Logger;
import mediation.AdAdapterEvents;
import mediation.AdInstance;
import admodel.AdError;
import model.AdInfo;
import admodel.AdRequest;
import strings.StringDecoder;
import device.volume.VolumeLimiter;

public class RewardedProvider extends AdInstance {

    /**
     * Bundle keys that load reads from the request extras, set from StringDecoder when the class
     * loads.
     */
    public static final String KEY_SHOW_FLAG;
    public static final String KEY_CUSTOM_DATA;
    public static final String KEY_PERSIST;

    static {
        StringDecoder.decode("", "");
        KEY_SHOW_FLAG = StringDecoder.decode("", "");
        KEY_CUSTOM_DATA = StringDecoder.decode("", "");
        KEY_PERSIST = StringDecoder.decode("", "");
    }

    public String adUnitId;
    public RewardedAd ad;
    public AdBundle loadResult;
    /**
     * Null when no extras have been read; otherwise defaults to an empty string if the key is
     * absent.
     */
    public String customData;
    public boolean showFlag;
    /**
     * Read from the extras just before load hands it to AdsHelper.initialize, so each load uses
     * its own request's value.
     */
    public boolean persistFlag;
    public AdAdapterEvents.AdCallback callback;
    /**
     * True when the device was muted at load time; volume is lowered and restored only when this
     * is false.
     */
    public boolean isOnline = false;

    @Override
    public void load(Activity activity, AdRequest request, AdAdapterEvents.AdCallback callback) {
        Logger.getInstance().log(StringDecoder.decode("", ""));
        // Invalid input with a callback is reported through it; with no callback the method
        // throws.
        if (activity instanceof Activity && request.bundle instanceof AdBundle && callback instanceof AdAdapterEvents.AdCallback) {
            this.callback = callback;
            loadResult = request.bundle;
            Bundle config = (Bundle) loadResult.extras;
            // Without extras the flags and custom data keep the values from an earlier load.
            if (config != null) {
                showFlag = config.getBoolean(KEY_SHOW_FLAG);
                customData = ((Bundle) loadResult.extras).getString(KEY_CUSTOM_DATA, "");
                persistFlag = ((Bundle) loadResult.extras).getBoolean(KEY_PERSIST);
            }
            if(showFlag) AdsHelper.applyRequestConfiguration();
            AdsHelper.initialize(activity, persistFlag, new RewardedShowCallback(this, activity, callback));
        } else {
            if (callback instanceof AdAdapterEvents.AdCallback) {
                callback.onError(activity, new AdError(StringDecoder.decode("", "")));
            } else throw new IllegalArgumentException(StringDecoder.decode("", ""));

        }
    }

    @Override
    public synchronized boolean isReady() {
        return ad instanceof RewardedAd;
    }

    @Override
    public synchronized boolean show(final Activity activity) {
        try {
            if (ad instanceof RewardedAd) {
                // RewardedFullScreenCallback restores this volume on dismissal or on a failure to
                // show.
                if (!isOnline) VolumeLimiter.getInstance().lowerVolume(activity);
                final Context context = activity.getApplicationContext();
                ad.show(activity, new OnUserEarnedRewardListener() {
                    @Override
                    public void onUserEarnedReward(RewardItem rewardItem) {
                        Logger.getInstance().log(StringDecoder.decode("", ""));
                        // The reward is reported with the application context captured before
                        // show.
                        if (callback instanceof AdAdapterEvents.AdCallback)
                            callback.onReward(context);
                    }
                });
                return true;
            }
        } catch (Exception err) {
            err.printStackTrace();
        }
        return false;
    }

    public AdInfo createAdInfo() {
        return new AdInfo(StringDecoder.decode("", ""), StringDecoder.decode("", ""), adUnitId, null);
    }

    @Override
    public void destroy(Activity activity) {
        try {
            // The full-screen callback is detached before the ad is dropped so no later events
            // reach RewardedFullScreenCallback; the mediation callback stays set.
            if (ad instanceof RewardedAd) {
                ad.setFullScreenContentCallback(null);
                ad = null;
            }
            Logger.getInstance().log(StringDecoder.decode("", ""));
        } catch (Throwable t) {
            Logger.getInstance().logException(t);
        }
    }

    @Override
    public String getTrackingName() {
        // The tracking name is a decoded prefix followed by formatId applied to the ad unit id.
        return StringDecoder.decode("", "")+formatId(adUnitId);
    }
}
