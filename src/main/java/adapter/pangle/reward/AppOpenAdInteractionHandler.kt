/*
 * Forwards Pangle app-open ad click, dismiss and show events to whatever callback the shared
 * AppOpenAdHolder currently holds, logging each with the holder's tag first.
 */
package adapter.pangle.reward

import android.content.Context
import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAdInteractionListener
import app.log2.Logger
import model.AdInfo

class AppOpenAdInteractionHandler(
    private val context: Context,
    private val adHolder: AppOpenAdHolder,
) : PAGAppOpenAdInteractionListener {
    override fun onAdClicked() {
        Logger.getInstance().log("${adHolder.tag}:onAdClicked")
        // The callback is read when the event fires, so a null callback leaves the event only
        // logged; only clicks carry an AdInfo.
        adHolder.callback?.onAdClicked(
            context,
            AdInfo("PG", "O", adHolder.adUnitId, null)
        )
    }

    override fun onAdDismissed() {
        Logger.getInstance().log("${adHolder.tag}:onAdDismissed")
        adHolder.callback?.onAdDismissed(context)
    }

    override fun onAdShowed() {
        Logger.getInstance().log("${adHolder.tag}:onAdShowed")
        adHolder.callback?.onAdShowed(context)
    }
}
