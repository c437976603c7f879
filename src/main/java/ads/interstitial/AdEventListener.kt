package ads.interstitial

import android.content.Context
import androidx.recyclerview.widget.c_2
import app.log2.Logger
import formatting.ErrorFormatter
import model.AdError

class AdEventListener(
    private val context: Context, private val owner: NativeBannerAdWrapper
) : g8.b_2() {
    override fun onAdClicked() {
        super.onAdClicked()
        val logger = Logger.getInstance()
        c_2.j(StringBuilder(), owner.tag, "", "", logger)
        owner.callback.onClicked(context, owner.buildResult())
    }

    override fun onAdClosed() {
        super.onAdClosed()
        val logger = Logger.getInstance()
        c_2.j(StringBuilder(), owner.tag, "", "", logger)
    }

    override fun onAdFailedToLoad(adError: g8.j_2) {
        super.onAdFailedToLoad(adError)
        val logger = Logger.getInstance()
        val builder = StringBuilder()
        c_2.i(builder, owner.tag, "", "")
        ErrorFormatter.append(builder, adError.a, "", "")
        logger.log(builder.append(adError.b).toString())
        val callback = owner.callback
        val message = StringBuilder()
        c_2.i(message, owner.tag, "", "")
        ErrorFormatter.append(message, adError.a, "", "")
        callback.onFailed(
            context,
            AdError(message.append(adError.b).toString())
        )
    }

    override fun onAdImpression() {
        super.onAdImpression()
        owner.callback.onShown(context)
    }

    override fun onAdLoaded() {
        super.onAdLoaded()
        val logger = Logger.getInstance()
        c_2.j(StringBuilder(), owner.tag, "", "", logger)
    }

    override fun onAdOpened() {
        super.onAdOpened()
        val logger = Logger.getInstance()
        c_2.j(StringBuilder(), owner.tag, "", "", logger)
    }
}
