package ads.interstitial

import android.content.Context
import app.log2.Logger
import app.model.AdError
import strings.StringDecoder
import g8.b_2
import g8.j_2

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
        provider.callback.onAdImpression(context)
    }

    override fun onAdClicked() {
        super.onAdClicked()
        Logger.getInstance().log("${provider.logTag}${StringDecoder.decode("", "")}")
        provider.callback.onAdClick(context, provider.getSpec())
    }

    override fun onAdFailedToLoad(error: j_2) {
        super.onAdFailedToLoad(error)
        Logger.getInstance().log("${provider.logTag}${StringDecoder.decode("", "")}${error.a}${StringDecoder.decode("", "")}${error.b}")
        provider.callback.onAdLoadFailed(context, AdError("${provider.logTag}${StringDecoder.decode("", "")}${error.a}${StringDecoder.decode("", "")}${error.b}"))
    }

}
