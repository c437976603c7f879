/*
 * Pangle native ad listener that logs each show, click and dismiss under the loader's tag and
 * forwards it to the loader's callback as it is at that moment, with the context it was made with.
 */
package adapter.pangle.reward

import android.content.Context
import app.log2.Logger
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAdInteractionListener
import model.AdInfo

/** Forwards the Pangle native ad's show, click and dismiss to the loader's callback. */
class NativeAdInteractionListener(
    private val context: Context,
    private val loader: NativeAdLoader,
) : PAGNativeAdInteractionListener {
    override fun onAdShowed() {
        Logger.getInstance().log("${loader.tag}:onAdShowed")
        loader.callback?.onAdShowed(context)
    }

    override fun onAdClicked() {
        Logger.getInstance().log("${loader.tag}:onAdClicked")
        // The click carries an AdInfo with fixed network and format codes and the loader's unit
        // id; once destroy nulls the callback, events are dropped.
        loader.callback?.onAdClicked(context, AdInfo("PG", "NB", loader.adUnitId, null))
    }

    override fun onAdDismissed() {
        Logger.getInstance().log("${loader.tag}:onAdDismissed")
        loader.callback?.onAdDismissed(context)
    }
}
