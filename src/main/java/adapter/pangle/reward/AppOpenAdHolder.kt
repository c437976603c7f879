/*
 * Loads and shows a Pangle app open ad as one mediation provider. load checks its arguments, reads
 * the app id and icon from the request's Bundle, waits for PangleSdkInitializer to start the SDK,
 * then asks PAGAppOpenAd to load the unit with an AppOpenAdLoadHandler as its listener. The ad and
 * the loader's callback are public fields: isLoaded and show depend on appOpenAd being set, and
 * destroy clears both.
 */
package adapter.pangle.reward

import admodel.AdError
import admodel.AdRequest
import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import app.log2.Logger
import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAd
import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenRequest
import mediation.AdAdapterEvents
import mediation.AdProvider

/**
 * The Pangle app open ad adapter: starts the SDK with the request's app id ("app_id", "app_icon"), loads the
 * placement (AppOpenAdLoadHandler) and shows it; its events go to the loader's callback
 * (AppOpenAdInteractionHandler).
 */
class AppOpenAdHolder : AdProvider() {
    @JvmField
    val tag = "PangleOpen"
    @JvmField
    var adUnitId = ""
    @JvmField
    var callback: AdAdapterEvents.AdCallback? = null
    @JvmField
    var appOpenAd: PAGAppOpenAd? = null

    /**
     * The unit id passes through maskId; it is still empty when load failed before the app id
     * check passed.
     */
    override fun getTag(): String = "$tag@${maskId(adUnitId)}"

    override fun load(activity: Activity?, request: AdRequest?, callback: AdAdapterEvents.AdCallback?) {
        Logger.getInstance().log("$tag:load")
        // With no callback there is nowhere to report, so this throws; failures after this point
        // go to callback.onError instead.
        if (callback == null) {
            throw IllegalArgumentException("$tag:Please check MediationListener is right.")
        }
        val config = request?.adConfig
        if (activity == null || config == null) {
            callback.onError(activity, AdError("$tag:Please check params is right."))
            return
        }
        // Stored before the SDK starts so the init-failure branch can report through it; after
        // destroy it is null and a late init result reports nothing.
        this.callback = callback
        val context = activity.applicationContext
        try {
            // A params object that is not a Bundle, or an id that is not a String, throws
            // ClassCastException and is reported by the catch as a load exception.
            val params = config.params as Bundle
            val appId = params.getString("app_id", "")
            val appIcon = params.getInt("app_icon", 0)
            if (TextUtils.isEmpty(appId)) {
                callback.onError(context, AdError("$tag:appId is empty"))
                return
            }
            adUnitId = config.id as String
            // If the SDK has already started, onInit runs at once on this thread; otherwise it
            // runs when PangleSdkInitializer finishes, which may be after destroy.
            PangleSdkInitializer.init(activity, appId, appIcon, object : InitCallback {
                override fun onInit(success: Boolean) {
                    if (success) {
                        PAGAppOpenAd.loadAd(adUnitId, PAGAppOpenRequest(), AppOpenAdLoadHandler(this@AppOpenAdHolder, context))
                    } else {
                        this@AppOpenAdHolder.callback?.onError(context, AdError("$tag: init failed"))
                    }
                }
            })
        } catch (t: Throwable) {
            Logger.getInstance().logException(t)
            callback.onError(context, AdError("$tag:loadAd exception $t"))
        }
    }

    override fun isLoaded(): Boolean = appOpenAd != null

    override fun show(activity: Activity, callback: AdProvider.Callback?) {
        val ad = appOpenAd
        // Without a loaded ad, show reports false at once rather than throwing.
        if (ad == null) {
            callback?.onResult(false)
            return
        }
        try {
            ad.show(activity)
            // true only means show returned without throwing.
            callback?.onResult(true)
        } catch (t: Throwable) {
            Logger.getInstance().logException(t)
            callback?.onResult(false)
        }
    }

    override fun destroy(activity: Activity?) {
        // The interaction listener is detached before the ad is released.
        appOpenAd?.setAdInteractionListener(null)
        appOpenAd = null
        callback = null
    }
}
