/*
 * Receives the Pangle app-open load result and hands it to the shared AppOpenAdHolder. A loaded ad
 * is stored there and wired to an AppOpenAdInteractionHandler before the holder's callback hears
 * of it, while a failure reaches the callback as an AdError and is logged.
 */
package adapter.pangle.reward

import android.content.Context
import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAd
import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAdLoadListener
import app.log2.Logger
import admodel.AdError
import model.AdInfo

class AppOpenAdLoadHandler(
    private val adHolder: AppOpenAdHolder,
    private val context: Context,
) : PAGAppOpenAdLoadListener {
    override fun onAdLoaded(ad: PAGAppOpenAd) {
        this.adHolder.appOpenAd = ad
        // Attaching it here makes later show, click and dismiss events reach this same holder's
        // callback.
        ad.setAdInteractionListener(AppOpenAdInteractionHandler(this.context, this.adHolder))
        Logger.getInstance().log("${this.adHolder.tag}:onAdLoaded")
        this.adHolder.callback?.onAdLoaded(
            this.context,
            null,
            AdInfo("PG", "O", this.adHolder.adUnitId, null)
        )
    }

    override fun onError(code: Int, message: String) {
        this.adHolder.callback?.onAdError(this.context, AdError("${adHolder.tag}:onError, errorCode: $code $message"))
        Logger.getInstance().log("${adHolder.tag}:onError, errorCode: $code $message")
    }
}
