/*
 * Receives the events of an open ad held by OpenAdManager and updates that manager's shared
 * fields. A load stamps lastShownTime, which isAdAvailable uses to age the ad. A failure or a
 * dismissal closes the loading dialog and releases the ad. A dismissal also stores the close time
 * and passes onAdClosed to the pending priority callback.
 */
package openads;

import android.app.Activity;
import android.content.Context;

import admodel.AdError;
import model.AdInfo;

import listener.BannerAdListener;

import strings.StringDecoder;

import callbacks.ShowCallback;

import whatsapp.scan.whatscan.ads.openads.OpenAdLoadingDialog;
import whatsapp.scan.whatscan.util.AppLogger;
import whatsapp.scan.whatscan.util.SharedPrefs;

public class OpenAdCallback implements BannerAdListener {
    public final OpenAdManager owner;
    public final Activity activity;

    public OpenAdCallback(OpenAdManager owner, Activity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(Context context, AdInfo adInfo) {
        // Despite its name, this time is taken at load, and isAdAvailable measures the ad's age
        // from it.
        owner.lastShownTime = System.currentTimeMillis();
        AppLogger.logVerbose(OpenAdManager.TAG + StringDecoder.decode("", ""));
    }

    @Override
    public void onAdFailed(AdError error) {
        AppLogger.logVerbose(OpenAdManager.TAG + StringDecoder.decode("", ""));
        OpenAdLoadingDialog.INSTANCE.dismiss();
        owner.releaseAd(activity);
    }

    @Override
    public void onAdClicked(Context context, AdInfo adInfo) {
    }

    @Override
    public void onAdDismissed(Context context) {
        AppLogger.logVerbose(OpenAdManager.TAG + StringDecoder.decode("", ""));
        SharedPrefs.getInstance().putLong2(context, StringDecoder.decode("", ""), System.currentTimeMillis());
        OpenAdLoadingDialog.INSTANCE.dismiss();
        owner.releaseAd(activity);
        // A priority ad that closed lets its caller go on.
        ShowCallback callback = owner.pendingCallback;
        // The field is cleared before calling back, so the callback runs only once and a new
        // pendingCallback set from inside it is kept.
        owner.pendingCallback = null;
        if (callback != null) {
            callback.onAdClosed();
        }
    }
}
