package ads.interstitial

import android.content.Context
import androidx.recyclerview.widget.c_2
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
        c_2.j(StringBuilder(), owner.tag, "", "", logger)
        owner.callback.onClicked(context, owner.buildResult())
    }

    override fun onAdClosed() {
        super.onAdClosed()
        val logger = Logger.getInstance()
        c_2.j(StringBuilder(), owner.tag, "", "", logger)
    }

    override fun onAdFailedToLoad(adError: LoadAdError) {
        super.onAdFailedToLoad(adError)
        val logger = Logger.getInstance()
        val builder = StringBuilder()
        c_2.i(builder, owner.tag, "", "")
        ErrorFormatter.append(builder, adError.code, "", "")
        logger.log(builder.append(adError.message).toString())
        val callback = owner.callback
        val message = StringBuilder()
        c_2.i(message, owner.tag, "", "")
        ErrorFormatter.append(message, adError.code, "", "")
        callback.onFailed(
            context,
            AdError(message.append(adError.message).toString())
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
