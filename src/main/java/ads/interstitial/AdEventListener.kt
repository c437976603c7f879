/*
 * Relays AdMob `AdListener` events for a native banner to the `NativeBannerAdWrapper` that owns
 * this listener. Clicks, impressions and load failures reach the owner's callback, while close,
 * load and open events are only logged. Every handler calls `super` first and reads
 * `owner.callback`, a `lateinit` field set by the owner's `load`, so events arriving before a
 * successful `load` would throw on that access.
 */
package ads.interstitial

import android.content.Context
import app.log2.Logger
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import formatting.ErrorFormatter
import admodel.AdError

class AdEventListener(
    private val context: Context, private val owner: NativeBannerAdWrapper
) : AdListener() {
    override fun onAdClicked() {
        super.onAdClicked()
        val logger = Logger.getInstance()
        logger.log(owner.tag + "" + "")
        // `owner.buildResult()` supplies the `AdInfo` carrying the owner's `adUnit` for this click
        // report.
        owner.callback.onClicked(context, owner.buildResult())
    }

    override fun onAdClosed() {
        super.onAdClosed()
        val logger = Logger.getInstance()
        logger.log(owner.tag + "" + "")
    }

    override fun onAdFailedToLoad(adError: LoadAdError) {
        super.onAdFailedToLoad(adError)
        val logger = Logger.getInstance()
        val builder = StringBuilder()
        builder.append(owner.tag).append("").append("")
        ErrorFormatter.append(builder, adError.code, "", "")
        logger.log(builder.append(adError.message).toString())
        val callback = owner.callback
        // A second builder repeats the same tag, code and message, so the `AdError` passed to
        // `onFailed` carries the same text that was just logged.
        val message = StringBuilder()
        message.append(owner.tag).append("").append("")
        ErrorFormatter.append(message, adError.code, "", "")
        callback.onFailed(
            context,
            AdError(message.append(adError.message).toString())
        )
    }

    override fun onAdImpression() {
        super.onAdImpression()
        // Only an impression reaches `onShown`; `onAdLoaded` and `onAdOpened` just log.
        owner.callback.onShown(context)
    }

    override fun onAdLoaded() {
        super.onAdLoaded()
        val logger = Logger.getInstance()
        logger.log(owner.tag + "" + "")
    }

    override fun onAdOpened() {
        super.onAdOpened()
        val logger = Logger.getInstance()
        logger.log(owner.tag + "" + "")
    }
}
