package ads.interstitial

import android.content.Context
import app.dispatch2.DispatchAdapter
import app.log2.Logger
import app.model.AdError
import strings.StringDecoder
import g8.j_2
import i8.a

class NativeAdLoadCallback(val owner: RewardedInterstitialAdapter, val context: Context) :
    a.a_2() {
    override fun onAdLoaded(ad: a) {
        synchronized(owner.lock) {
            owner.ad = ad
            owner.loadedTimeMillis = System.currentTimeMillis()
            owner.listener.onAdLoad(context, null, owner.buildRequest())
            //埋点
            owner.ad?.setOnPaidEventListener(
                DispatchAdapter(
                    context,
                    owner,
                    8
                )
            )
            Logger.getInstance().log("${owner.tag}${StringDecoder.decode("", "")}")
        }
    }

    override fun onAdFailedToLoad(error: j_2) {
        synchronized(owner.lock) {
            owner.ad = null
            owner.listener.onAdLoadFailed(
                context,
                AdError("${owner.tag}${StringDecoder.decode("", "")}${error.b}")
            )
            Logger.getInstance().log("${owner.tag}${StringDecoder.decode("", "")}${error.b}")
        }
    }
}
