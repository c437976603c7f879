/*
 * Receives the result of an app-open ad load and stores it on the owning InterstitialAd. Success
 * saves the ad and its load time, notifies the owner's listener and attaches a paid-event
 * listener. Failure clears the stored ad and reports an AdError. Both paths hold owner.lock, so
 * other code locking on it sees the ad and its timestamp change together.
 */
package ads.interstitial

import android.content.Context
import app.dispatch2.DispatchAdapter
import app.log2.Logger
import admodel.AdError
import strings.StringDecoder
import com.google.android.gms.ads.LoadAdError as j_2
import com.google.android.gms.ads.appopen.AppOpenAd as a

class NativeAdLoadCallback(val owner: InterstitialAd, val context: Context) :
    a.AppOpenAdLoadCallback() {
    override fun onAdLoaded(ad: a) {
        synchronized(owner.lock) {
            owner.ad = ad
            // The wall-clock load time is recorded next to the ad, so later code can tell how old
            // the stored ad is.
            owner.loadedTimeMillis = System.currentTimeMillis()
            // The ad is stored before the listener runs, so the listener already sees it on the
            // owner.
            owner.listener.onAdLoad(context, null, owner.buildRequest())
            //埋点
            owner.ad?.setOnPaidEventListener(
                DispatchAdapter(
                    context,
                    owner,
                    8
                )
            )
            Logger.getInstance().log("${owner.tag}${StringDecoder.decode("", "")}")
        }
    }

    override fun onAdFailedToLoad(error: j_2) {
        synchronized(owner.lock) {
            // Clearing the field drops any previously stored ad, so a failed reload leaves nothing
            // loaded.
            owner.ad = null
            owner.listener.onAdLoadFailed(
                context,
                AdError("${owner.tag}${StringDecoder.decode("", "")}${error.message}")
            )
            Logger.getInstance().log("${owner.tag}${StringDecoder.decode("", "")}${error.message}")
        }
    }
}
