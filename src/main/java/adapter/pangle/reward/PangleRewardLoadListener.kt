/*
 * Receives the result of the load started by the adapter. An error is reported as an AdError that
 * carries the code and message. A success stores the ad, attaches the interaction listener with
 * the same context, and reports onAdLoaded.
 */
package adapter.pangle.reward

import android.content.Context
import admodel.AdError
import model.AdInfo
import app.log2.Logger
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAd
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAdLoadListener

internal class PangleRewardLoadListener(private val adapter: PangleRewardAdapter, private val context: Context) : PAGRewardedAdLoadListener {
    override fun onError(errorCode: Int, errorMsg: String) {
        adapter.mediationListener?.onError(context, AdError("${adapter.logTag}:onError, errorCode: $errorCode $errorMsg"))

        Logger.getInstance().log("${adapter.logTag}:onError, errorCode: $errorCode $errorMsg")
    }

    override fun onAdLoaded(ad: PAGRewardedAd?) {
        // A null ad is stored as is, so isAdReady stays false even though onAdLoaded is still
        // reported.
        adapter.rewardedAd = ad
        ad?.setAdInteractionListener(PangleRewardInteractionListener(context, adapter))

        Logger.getInstance().log("${adapter.logTag}:onAdLoaded")

        adapter.mediationListener?.onAdLoaded(context, null, AdInfo(networkName = "PG",
            type = "RV", adId = adapter.adId))
    }
}
