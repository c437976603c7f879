/*
 * Forwards show-time events of a loaded Pangle rewarded ad to the adapter's mediation listener and
 * logs each event with the adapter's logTag. PangleRewardLoadListener attaches it on load. It
 * reads adapter.mediationListener at every event, so events after destroy are only logged.
 */
package adapter.pangle.reward

import android.content.Context
import model.AdInfo
import app.log2.Logger
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardItem
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAdInteractionListener

internal class PangleRewardInteractionListener(private val context: Context, private val adapter: PangleRewardAdapter) : PAGRewardedAdInteractionListener {
    override fun onAdClicked() {
        Logger.getInstance().log("${adapter.logTag}:onAdClicked")

        // The click report carries network "PG", type "RV" and the adapter's adId.
        adapter.mediationListener?.onAdClicked(context, AdInfo(networkName = "PG", type = "RV", adId = adapter.adId))

    }

    override fun onAdDismissed() {
        Logger.getInstance().log("${adapter.logTag}:onAdDismissed")

        adapter.mediationListener?.onAdDismissed(context)

    }

    override fun onAdShowed() {
        Logger.getInstance().log("${adapter.logTag}:onAdShowed")

        adapter.mediationListener?.onAdShown(context)
    }

    /**
     * The reward item is not used; the reward is reported without details.
     */
    override fun onUserEarnedReward(item: PAGRewardItem?) {
        Logger.getInstance().log("${adapter.logTag}:onUserEarnedReward")

        adapter.mediationListener?.onReward(context)
    }

    /**
     * A failed reward is only logged and the mediation listener is not told.
     */
    override fun onUserEarnedRewardFail(errorCode: Int, errorMsg: String) {
        Logger.getInstance().log("${adapter.logTag}:onUserEarnedRewardFail, errorCode: $errorCode $errorMsg")
    }
}
