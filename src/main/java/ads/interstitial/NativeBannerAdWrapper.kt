/*
 * Holds the state of a native banner ad as an `AdAdapter`. `load` checks its arguments, reads the
 * loader type, layout resources, placement and AdChoices flag from the request bundle, then calls
 * `AdsHelper.initialize` with a `NativeAdConsentCallback` that receives this wrapper.
 * `AdEventListener` reads `tag`, `callback` and `buildResult` from here when reporting events.
 * `destroy` releases `nativeAd` and clears the reference.
 */
package ads.interstitial

import android.app.Activity
import android.os.Bundle
import androidx.annotation.LayoutRes
import app.ads2.AdsHelper
import app.log2.Logger
import formatting.ErrorFormatter
import mediation.AdAdapter
import mediation.AdAdapterEvents
import admodel.AdError
import model.AdInfo
import admodel.AdRequest
import config.AdBundle
import strings.StringDecoder
import com.google.android.gms.ads.nativead.NativeAd
import whatsapp.web.whatscan.whatsweb.qrscan.R

class NativeBannerAdWrapper : AdAdapter() {
    @JvmField
    val tag = StringDecoder.decode("", "")

    var nativeAd: NativeAd? = null

    /**
     * Starts at 1 and is replaced from the bundle, again defaulting to 1 when the key is absent.
     */
    @JvmField
    var loaderType: Int = 1
    var showAdChoices: Boolean = false
    var showOnLoad: Boolean = false
    var placement: String? = null
    @JvmField
    var adUnit = ""
    lateinit var request: AdBundle
    lateinit var callback: AdAdapterEvents.AdCallback

    /**
     * These defaults stay in effect unless the bundle supplies an int under the matching key.
     */
    @LayoutRes
    var layoutRes: Int = R.layout.ad_native_banner

    @LayoutRes
    var rootLayoutRes: Int = R.layout.ad_native_banner_root


    companion object {
        val loaderTypeKey = StringDecoder.decode("", "")
        val layoutResKey = StringDecoder.decode("", "")
        val rootLayoutResKey = StringDecoder.decode("", "")
        private val showOnLoadKey = StringDecoder.decode("", "")
        private val placementKey = StringDecoder.decode("", "")
        val showAdChoicesKey = StringDecoder.decode("", "")
    }

    override fun getTag(): String {
        return tag + "@" + formatUnit(adUnit)
    }

    override fun load(
        activity: Activity?, request: AdRequest?, callback: AdAdapterEvents.AdCallback?
    ) {
        val logger = Logger.getInstance()
        logger.log(tag + "" + "")

        //required field check
        if (activity == null || request!!.bundle == null || callback == null) {
            // Only a missing callback throws; otherwise the failure goes to `onFailed`, and the
            // return leaves `callback` and `request` uninitialized.
            if (callback == null) {
                throw IllegalArgumentException(ErrorFormatter.format(StringBuilder(), tag, "", ""))
            } else {
                callback.onFailed(activity, AdError(ErrorFormatter.format(StringBuilder(), tag, "", "")))
            }
            return
        }
        this.callback = callback
        // decoded value is not used
        StringDecoder.decode("", "")
        this.request = request.bundle as AdBundle

        //parse bundle
        if (this.request.bundle != null) {
            showOnLoad = (this.request.bundle as Bundle).getBoolean(showOnLoadKey)
            loaderType = (this.request.bundle as Bundle).getInt(loaderTypeKey, 1)
            layoutRes = (this.request.bundle as Bundle).getInt(layoutResKey, R.layout.ad_native_banner)
            rootLayoutRes = (this.request.bundle as Bundle).getInt(rootLayoutResKey, R.layout.ad_native_banner_root)
            placement = (this.request.bundle as Bundle).getString(placementKey, "")
            showAdChoices = (this.request.bundle as Bundle).getBoolean(showAdChoicesKey)
        }

        if (showOnLoad) {
            AdsConfig.configure()
        }

        // `showAdChoices` takes the second argument of `initialize`, the position where the
        // interstitial wrapper passes `forceShow`.
        AdsHelper.initialize(activity, showAdChoices, NativeAdConsentCallback(activity, this, callback))
    }

    @Synchronized
    override fun destroy(activity: Activity?) {
        try {
            // The SDK ad is destroyed before the reference is dropped; any error is logged rather
            // than thrown.
            nativeAd?.destroy()
            nativeAd = null
        } catch (t: Throwable) {
            Logger.getInstance().logException(t)
        }
    }

    /**
     * Builds the `AdInfo` in the same shape as the interstitial wrapper, with this wrapper's
     * `adUnit` and a null last field.
     */
    fun buildResult(): AdInfo {
        return AdInfo(
            StringDecoder.decode("", ""), StringDecoder.decode("", ""), adUnit, null
        )
    }

}
