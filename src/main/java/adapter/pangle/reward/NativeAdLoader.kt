/*
 * Loads a Pangle native ad for the mediation waterfall. load validates its arguments, reads the
 * app id and icon from the request's Bundle, waits for PangleSdkInitializer, then calls
 * PAGNativeAd.loadAd with a NativeAdViewBinder given this loader, the application context and the
 * activity. The loaded ad, the callback and the two layout ids are public fields that
 * NativeIconLoadCallback and NativeAdInteractionListener read; isLoaded depends only on nativeAd.
 */
package adapter.pangle.reward

import adapter.InterstitialAdapter
import admodel.AdError
import admodel.AdRequest
import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import app.log2.Logger
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAd
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeRequest
import mediation.AdAdapterEvents
import whatsapp.web.whatscan.whatsweb.qrscan.R

/**
 * The Pangle native ad adapter: starts the SDK with the request's app id, loads the placement and builds the
 * ad's banner when it arrives (NativeAdViewBinder), in layoutId inside rootLayoutId.
 */
class NativeAdLoader : InterstitialAdapter() {
    @JvmField
    val tag = "PangleNative"
    @JvmField
    var adUnitId = ""
    @JvmField
    var callback: AdAdapterEvents.AdCallback? = null
    @JvmField
    var nativeAd: PAGNativeAd? = null
    /**
     * Both layout ids default to the native banner and its root; they are vars, so a caller can
     * swap them.
     */
    @JvmField
    var layoutId = R.layout.ad_native_banner
    @JvmField
    var rootLayoutId = R.layout.ad_native_banner_root

    override fun getTag(): String = "$tag@${maskId(adUnitId)}"

    override fun load(activity: Activity?, request: AdRequest?, callback: AdAdapterEvents.AdCallback?) {
        Logger.getInstance().log("$tag:load")
        // With no callback there is nowhere to report, so this throws; later failures go to
        // callback.onError.
        if (callback == null) {
            throw IllegalArgumentException("$tag:Please check MediationListener is right.")
        }
        val config = request?.adConfig
        if (activity == null || config == null) {
            callback.onError(activity, AdError("$tag:Please check params is right."))
            return
        }
        this.callback = callback
        // Error reports use the application context; the activity itself still goes to the SDK
        // start and to the binder.
        val context = activity.applicationContext
        try {
            val params = config.params as Bundle
            val appId = params.getString("app_id", "")
            val appIcon = params.getInt("app_icon", 0)
            if (TextUtils.isEmpty(appId)) {
                callback.onError(context, AdError("$tag:appId is empty"))
                return
            }
            // Set only after the app id check passes, so getTag shows an empty id for loads that
            // failed earlier.
            adUnitId = config.id as String
            PangleSdkInitializer.init(activity, appId, appIcon, object : InitCallback {
                override fun onInit(success: Boolean) {
                    if (success) {
                        // Runs synchronously when the SDK was already started, otherwise later
                        // from PangleSdkInitializer's finish.
                        PAGNativeAd.loadAd(adUnitId, PAGNativeRequest(), NativeAdViewBinder(this@NativeAdLoader, context, activity))
                    } else {
                        this@NativeAdLoader.callback?.onError(context, AdError("$tag: init failed"))
                    }
                }
            })
        } catch (t: Throwable) {
            Logger.getInstance().logException(t)
            callback.onError(context, AdError("$tag:loadAd exception $t"))
        }
    }

    override fun isLoaded(): Boolean = nativeAd != null

    /**
     * Clearing nativeAd makes isLoaded false and makes NativeIconLoadCallback skip an icon that
     * arrives afterwards; unlike AppOpenAdHolder, no listener is detached.
     */
    override fun destroy(activity: Activity?) {
        nativeAd = null
        callback = null
    }
}
