/*
 * Relays an AdMob ad listener's events for a NativeAdapter, logging each event under the adapter's
 * tag. Impression, click and load-failure events are passed to the adapter's callback. Opened,
 * closed and loaded events are only logged. The adapter's lateinit callback must already be set by
 * a successful load before any forwarded event arrives, or the access throws.
 */
package ads.interstitial

import android.content.Context
import app.log2.Logger
import admodel.AdError
import strings.StringDecoder
import com.google.android.gms.ads.AdListener as b_2
import com.google.android.gms.ads.LoadAdError as j_2

class NativeAdClickListener(val context: Context, val provider: NativeAdapter) :
    b_2() {
    override fun onAdOpened() {
        super.onAdOpened()
        Logger.getInstance().log("${provider.logTag}${StringDecoder.decode("", "")}")
    }

    override fun onAdClosed() {
        super.onAdClosed()
        Logger.getInstance().log("${provider.logTag}${StringDecoder.decode("", "")}")
    }

    override fun onAdLoaded() {
        super.onAdLoaded()
        Logger.getInstance().log("${provider.logTag}${StringDecoder.decode("", "")}")
    }

    override fun onAdImpression() {
        super.onAdImpression()
        Logger.getInstance().log("${provider.logTag}${StringDecoder.decode("", "")}")
        // Uses the listener's own context, so the callback gets the context this listener was
        // built with, not one from the SDK.
        provider.callback.onAdImpression(context)
    }

    override fun onAdClicked() {
        super.onAdClicked()
        Logger.getInstance().log("${provider.logTag}${StringDecoder.decode("", "")}")
        // getSpec builds a new AdInfo on each call, so every click reports the adapter's current
        // cacheName.
        provider.callback.onAdClick(context, provider.getSpec())
    }

    override fun onAdFailedToLoad(error: j_2) {
        super.onAdFailedToLoad(error)
        Logger.getInstance().log("${provider.logTag}${StringDecoder.decode("", "")}${error.code}${StringDecoder.decode("", "")}${error.message}")
        // The failure message is built from the same parts as the log line: the tag, the SDK error
        // code and its message.
        provider.callback.onAdLoadFailed(context, AdError("${provider.logTag}${StringDecoder.decode("", "")}${error.code}${StringDecoder.decode("", "")}${error.message}"))
    }

}
