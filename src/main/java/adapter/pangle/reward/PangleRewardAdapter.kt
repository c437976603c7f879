/*
 * Adapts a Pangle rewarded video to the mediation AdInstance contract. loadAd checks the request
 * and reads app_id and app_icon from the config bundle. It initializes the SDK through
 * PangleSdkInitializer and requests the ad by adId only when init succeeds.
 * PangleRewardLoadListener stores the loaded ad in rewardedAd and attaches
 * PangleRewardInteractionListener. Both listeners read logTag, adId and mediationListener from
 * this adapter as shared state, so destroy, which clears them, stops further forwarding.
 */
package adapter.pangle.reward

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import mediation.AdAdapterEvents
import mediation.AdInstance
import config.AdBundle
import admodel.AdError
import admodel.AdRequest
import app.log2.Logger
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAd
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedRequest

class PangleRewardAdapter : AdInstance() {

    internal val logTag = "PangleVideo"
    internal var appId = ""
    internal var adId = ""
    private var appIcon = 0
    internal lateinit var adConfig: AdBundle

    /**
     * Non-null means an ad is loaded; written by PangleRewardLoadListener.onAdLoaded.
     */
    internal var rewardedAd: PAGRewardedAd? = null

    /**
     * Set by loadAd and cleared by destroy; the listeners call it with safe calls.
     */
    internal var mediationListener: AdAdapterEvents.AdCallback? = null

    override fun description(): String {
        return "$logTag@${maskId(adId)}"
    }

    override fun loadAd(activity: Activity, adRequest: AdRequest, listener: AdAdapterEvents.AdCallback?) {
        val context = activity.applicationContext

        Logger.getInstance().log("$logTag:load")
        // A missing listener throws because there is nowhere to report; other missing inputs are
        // reported through onError.
        if (context == null || adRequest.adConfig == null || listener == null) {
            if (listener == null) {
                throw IllegalArgumentException("$logTag:Please check MediationListener is right.")
            }
            listener.onError(context, AdError("$logTag:Please check params is right."))
            return
        }
        // Stored before loading so the private loadAd and both listeners can report through it.
        mediationListener = listener

        // A failed cast of params or id, or any other throwable, is logged and reported as onError
        // instead of propagating.
        try {
            adConfig = adRequest.adConfig!!
            val bundle = adConfig.params as Bundle
            appId = bundle.getString("app_id", "")
            // Keeps the current value, 0 at first, when the bundle has no app_icon.
            appIcon = bundle.getInt("app_icon", appIcon)

            if (TextUtils.isEmpty(appId)) {
                listener.onError(context, AdError("$logTag:appId is empty"))
                Logger.getInstance().log("$logTag:appId is empty")
                return
            }

            adId = adConfig.id as String

            // The ad is requested only after the SDK reports a successful init
            PangleSdkInitializer.init(activity, appId, appIcon, object : InitCallback{
                override fun onInit(success: Boolean) {
                    if (success) {
                        loadAd(activity, adId)
                    } else {
                        listener.onError(context, AdError("$logTag: init failed"))
                        Logger.getInstance().log("$logTag: init failed")
                    }
                }

            })

        } catch (t: Throwable) {
            Logger.getInstance().logException(t)
            listener.onError(context, AdError("$logTag:loadAd exception ${t}}"))
        }
    }

    /**
     * Sends an empty PAGRewardedRequest; the result arrives later in a PangleRewardLoadListener
     * bound to this adapter and the application context.
     */
    private fun loadAd(activity: Activity, adId: String) {
        val context = activity.applicationContext
        try {
            val adRequest = PAGRewardedRequest()
            PAGRewardedAd.loadAd(adId, adRequest, PangleRewardLoadListener(this, context))
        } catch (t: Throwable) {
            Logger.getInstance().logException(t)
            mediationListener?.onError(context, AdError("$logTag:loadAd exception ${t}}"))
        }
    }

    /**
     * Readiness depends only on whether onAdLoaded stored a non-null ad.
     */
    override fun isAdReady(): Boolean {
        return null != rewardedAd
    }

    /**
     * Returns true once show is called; returns false if no ad is loaded or if show threw, which
     * also reports onError.
     */
    override fun showAd(activity: Activity): Boolean {

        try {
            if (isAdReady()) {
                rewardedAd?.show(activity)
                return true
            }
        } catch (t: Throwable) {
            Logger.getInstance().logException(t)
            mediationListener?.onError(activity.applicationContext, AdError("$logTag:show exception ${t}}"))
        }
        return false
    }

    /**
     * Detaches both SDK callbacks before dropping the references, so later SDK events do not reach
     * the adapter.
     */
    override fun destroy(activity: Activity) {
        rewardedAd?.setAdInteractionCallback(null)
        rewardedAd?.setAdInteractionListener(null)
        rewardedAd = null
        mediationListener = null
    }

}
