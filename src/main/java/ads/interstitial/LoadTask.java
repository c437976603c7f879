/*
 * Serves two separate jobs in one Runnable, chosen by the variant that each constructor fixes.
 * Variant 0 loads an Ad Manager interstitial for an InterstitialAdWrapper: it records the ad unit,
 * sets the wrapper's mute flag and hands an InterstitialListener to AdManagerInterstitialAd.load.
 * Variant 1 stores whether the policy was accepted and then gives a ResultCallback either the list
 * or an error. The data and listener fields are typed Object because their contents differ per
 * variant, and run casts them back.
 */
package ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.util.ArrayList;

import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import config.AdBundle;
import app.ads2.AdsHelper;
import app.update.UpdateChecker;
import admodel.AdError;
import strings.StringDecoder;
import mediation.AdAdapterEvents;
import app.log2.Logger;
import app.gdpr.Intrinsics;
import device.volume.VolumeLimiter;
import w4.ResultCallback;
import whatsapp.scan.whatscan.util.WhatScanPolicyUtils;

public final class LoadTask implements Runnable {
    // 0 loads an interstitial ad, 1 reports the policy result.
    public final int variant;
    public final Activity activity;
    public final boolean success;
    /**
     * Holds an InterstitialAdWrapper in variant 0 and a ResultCallback in variant 1.
     */
    public final Object data;
    /**
     * Holds an AdCallback in variant 0 and the ArrayList handed to onSuccess in variant 1.
     */
    public final Object listener;

    /**
     * Builds variant 1 for the policy result.
     */
    public LoadTask(Activity activity, boolean z, ResultCallback resultCallback, ArrayList arrayList) {
        this.variant = 1;
        this.activity = activity;
        this.success = z;
        this.data = resultCallback;
        this.listener = arrayList;
    }

    public LoadTask(boolean z, InterstitialAdWrapper interstitialAdWrapper, Activity activity, AdAdapterEvents.AdCallback adCallback) {
        this.variant = 0;
        this.success = z;
        this.data = interstitialAdWrapper;
        this.activity = activity;
        this.listener = adCallback;
    }

    @Override
    public final void run() {
        // Any variant other than 0 takes the default branch, and the two constructors only ever
        // set 0 or 1.
        switch (this.variant) {
            case 0: {
                boolean z = this.success;
                InterstitialAdWrapper interstitialAdWrapper = (InterstitialAdWrapper) this.data;
                Activity activity = this.activity;
                AdAdapterEvents.AdCallback adCallback = (AdAdapterEvents.AdCallback) this.listener;
                Intrinsics.y(interstitialAdWrapper, StringDecoder.decode("", ""));
                if (z) {
                    Context applicationContext = activity.getApplicationContext();
                    Intrinsics.x(applicationContext, StringDecoder.decode("", ""));
                    // The wrapper's request bundle must be set; if it is null, the method ends at
                    // the throw below before any load.
                    AdBundle adBundle = interstitialAdWrapper.request;
                    if (adBundle == null) {
                        Intrinsics.Q(StringDecoder.decode("", ""));
                        throw null;
                    }
                    try {
                        // A value that is not a String throws ClassCastException, which the catch
                        // reports to the wrapper's callback.
                        String str2 = (String) adBundle.value;
                        if (UpdateChecker.checking) {
                            Log.e(StringDecoder.decode("", ""), interstitialAdWrapper.logTag + StringDecoder.decode("", "") + str2);
                        }
                        Intrinsics.x(str2, StringDecoder.decode("", ""));
                        interstitialAdWrapper.adUnit = str2;
                        AdManagerAdRequest.Builder builder = new AdManagerAdRequest.Builder();
                        // Unlike the banner path, z2 is both saved in adsDisabled and passed to
                        // setMuted, so ads are muted when voice is muted or music is playing and
                        // unmuted otherwise.
                        boolean z2 = UpdateChecker.isVoiceMuted(applicationContext) || VolumeLimiter.isMusicPlaying(applicationContext);
                        interstitialAdWrapper.adsDisabled = z2;
                        AdsHelper.setMuted(applicationContext, z2);
                        // The load is asynchronous, and its result arrives through
                        // InterstitialListener, which gets the wrapper and the application
                        // context.
                        AdManagerInterstitialAd.load(applicationContext.getApplicationContext(), str2, builder.build(),
                                new InterstitialListener(interstitialAdWrapper, applicationContext));
                    } catch (Throwable th) {
                        // A throw while building is reported to the wrapper's own callback field,
                        // not to the callback this task was given; a missing field ends at the
                        // throw below.
                        AdAdapterEvents.AdCallback adCallback2 = interstitialAdWrapper.callback;
                        if (adCallback2 == null) {
                            Intrinsics.Q(StringDecoder.decode("", ""));
                            throw null;
                        }
                        adCallback2.onError(applicationContext,
                                new AdError(interstitialAdWrapper.logTag + StringDecoder.decode("", "")));
                        Logger.getInstance().logException(th);
                    }
                } else {
                    // When the earlier step failed, the error goes to the callback passed in, with
                    // the wrapper's log tag as the message prefix.
                    adCallback.onError(activity, new AdError(interstitialAdWrapper.logTag
                            + StringDecoder.decode("", "")));
                }
                return;
            }
            default: {
                Activity activity2 = this.activity;
                boolean z3 = this.success;
                ResultCallback resultCallback = (ResultCallback) this.data;
                ArrayList arrayList = (ArrayList) this.listener;
                // The acceptance flag is saved before the callback runs, so code inside the
                // callback reads the new value; with a null callback the flag is still saved.
                WhatScanPolicyUtils.setPolicyAccepted(activity2, z3);
                if (resultCallback != null) {
                    if (z3) {
                        // On acceptance the list held in the listener field is passed through
                        // unchanged.
                        resultCallback.onSuccess(arrayList);
                    } else {
                        resultCallback.onError(StringDecoder.decode("", ""));
                    }
                }
                return;
            }
        }
    }
}
