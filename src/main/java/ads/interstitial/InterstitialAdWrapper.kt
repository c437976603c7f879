/*
 * Wraps an AdMob interstitial as an `AdProvider`. `load` checks its arguments, copies options from
 * the request bundle into fields, then calls `AdsHelper.initialize` with a `LoadConsentCallback`
 * that receives this wrapper and the callback. `show` may put up a progress dialog first; once the
 * user confirms, or when no dialog is created, `showAd` installs a `FullScreenContentCallback`
 * that relays click, shown and dismissed events to the stored callback. `showAd` also lowers the
 * volume before showing and restores it when the ad closes or fails. The stored `callback` is
 * `lateinit`, so `load` must succeed before any full-screen event fires.
 */
package ads.interstitial

import android.app.Activity
import android.os.Bundle
import app.ads2.AdsHelper
import app.log2.Logger
import device.volume.VolumeLimiter
import formatting.ErrorFormatter
import mediation.AdAdapterEvents
import mediation.AdProvider
import admodel.AdError
import model.AdInfo
import admodel.AdRequest
import config.AdBundle
import strings.StringDecoder
import dialog.ProgressDialog
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.interstitial.InterstitialAd

class InterstitialAdWrapper : AdProvider() {
    /**
     * `isLoaded` reports true only while this is non-null; `destroy` resets it to null.
     */
    var interstitialAd: InterstitialAd? = null
    /**
     * Read from the request bundle and passed as the second argument to `AdsHelper.initialize`.
     */
    var forceShow: Boolean = false

    @JvmField
    var tag: String? = null
    var placement: String = ""
    var showOnLoad: Boolean = false
    @JvmField
    var adUnit = ""
    @JvmField
    val logTag = StringDecoder.decode("", "")
    lateinit var request: AdBundle
    lateinit var callback: AdAdapterEvents.AdCallback
    var progressDialog: ProgressDialog? = null
    /**
     * When true, `showAd` and its callbacks skip both lowering and restoring the volume.
     */
    @JvmField
    var adsDisabled = false

    companion object {
        private val showOnLoadKey = StringDecoder.decode("", "")
        private val tagKey = StringDecoder.decode("", "")
        private val forceShowKey = StringDecoder.decode("", "")
        private val placementKey = StringDecoder.decode("", "")
    }

    override fun getTag(): String {
        return logTag + "@" + formatUnit(adUnit)
    }

    override fun load(
        activity: Activity?,
        request: AdRequest?,
        callback: AdAdapterEvents.AdCallback?
    ) {
        val logger = Logger.getInstance()
        logger.log(logTag + "" + "")

        // A missing callback throws `IllegalArgumentException` since nothing could receive the
        // error; a missing activity or bundle is reported through `onFailed` and `load` returns
        // before storing any state.
        if (activity == null || request!!.bundle == null || callback == null) {
            if (callback == null) {
                throw IllegalArgumentException(ErrorFormatter.format(StringBuilder(), logTag, "", ""))
            }
            callback.onFailed(activity, AdError(ErrorFormatter.format(StringBuilder(), logTag, "", "")))
            return
        }

        this.callback = callback
        // decoded value is not used
        StringDecoder.decode("", "")
        // The request's bundle must be an `AdBundle`; the cast throws otherwise.
        this.request = request.bundle as AdBundle

        // With no nested `Bundle`, the fields keep their current values; with one, a missing
        // string key yields "" and a missing boolean key yields false.
        if (this.request.bundle != null) {
            showOnLoad = (this.request.bundle as Bundle).getBoolean(showOnLoadKey)
            tag = (this.request.bundle as Bundle).getString(tagKey, "")
            placement = (this.request.bundle as Bundle).getString(placementKey, "")
            forceShow = (this.request.bundle as Bundle).getBoolean(forceShowKey)
        }

        // `AdsConfig.configure()` runs only when the bundle asked for `showOnLoad`.
        if (showOnLoad) {
            AdsConfig.configure()
        }

        AdsHelper.initialize(
            activity, forceShow, LoadConsentCallback(
                activity, this, callback
            )
        )
    }


    /**
     * Synchronized on this wrapper, like `destroy`, so the check cannot interleave with clearing
     * the ad.
     */
    @Synchronized
    override fun isLoaded(): Boolean {
        return interstitialAd != null
    }

    override fun show(activity: Activity, callback: AdProvider.Callback?) {
        try {
            // If this returns null, the `?: run` branch below shows the ad immediately without
            // asking.
            progressDialog = createProgressDialog(
                activity, placement, StringDecoder.decode("", ""), tag
            )

            val provider = this

            // The listener's boolean decides the path: true shows the ad, false shows the canceled
            // dialog and reports `onResult(false)`.
            progressDialog?.let { dialog ->
                dialog.listener = { r: Boolean, s: String ->
                    if (r) {
                        //show ad now
                        showAd(activity, callback)
                    } else {
                        //user canceled
                        activity?.let { it1 ->
                            AdUtil.showAdCanceledDialog(
                                it1,
                                placement,
                                provider
                            )
                        };
                        callback?.onResult(false)
                    }
                }
                dialog.show()
            } ?: run {
                //show ad now
                showAd(activity, callback)
            }

        } catch (e: Throwable) {
            // Any throwable from building or showing the dialog closes it and reports failure
            // instead of propagating.
            e.printStackTrace()
            dismissDialog()
            callback?.onResult(false)
        }

    }

    /**
     * Can be called from several callbacks in turn: a dialog that is already hidden is left alone,
     * and exceptions are printed rather than thrown.
     */
    fun dismissDialog() {
        try {
            progressDialog?.let {
                if (it.isShowing) {
                    it.dismiss()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @Synchronized
    override fun destroy(activity: Activity?) {
        try {
            // The callback is detached before the reference is dropped, so the SDK keeps no route
            // back into this wrapper.
            interstitialAd?.setFullScreenContentCallback(null)
            interstitialAd = null
            progressDialog = null
            Logger.getInstance().log(logTag + StringDecoder.decode("", ""))
        } catch (ex: Throwable) {
            Logger.getInstance().logException(ex)
        }
    }

    fun buildResult(): AdInfo {
        return AdInfo(
            StringDecoder.decode("", ""), StringDecoder.decode("", ""), adUnit, null
        )
    }

    fun showAd(activity: Activity?, callback: AdProvider.Callback?) {
        // Reported through `onResult` at the end; it becomes true only when `show` returns without
        // throwing.
        var success: Boolean = false

        var provider = this
        try {
            interstitialAd?.setFullScreenContentCallback(
                object : FullScreenContentCallback() {
                    override fun onAdClicked() {
                        super.onAdClicked()
                        provider.callback.onClicked(activity, buildResult())
                        val logger = Logger.getInstance()
                        logger.log(logTag + "" + "")
                    }

                    override fun onAdDismissedFullScreenContent() {
                        super.onAdDismissedFullScreenContent()
                        // Restores the volume only if it was lowered below, which likewise depends
                        // on `adsDisabled`.
                        if (!adsDisabled) {
                            VolumeLimiter.getInstance().restoreVolume(activity)
                        }
                        provider.callback.onDismissed(activity)
                        val logger = Logger.getInstance()
                        logger.log(logTag + "" + "")
                        dismissDialog()
                    }

                    // A failure to show is reported as `onDismissed`, the same event as a normal
                    // close, after restoring the volume.
                    override fun onAdFailedToShowFullScreenContent(adError: com.google.android.gms.ads.AdError) {
                        super.onAdFailedToShowFullScreenContent(adError)
                        if (!adsDisabled) {
                            VolumeLimiter.getInstance().restoreVolume(activity)
                        }
                        provider.callback.onDismissed(activity)
                        Logger.getInstance()
                            .log(logTag + StringDecoder.decode("", "") + adError)
                        dismissDialog()
                    }

                    override fun onAdImpression() {
                        super.onAdImpression()
                        val logger = Logger.getInstance()
                        logger.log(logTag + "" + "")
                    }

                    override fun onAdShowedFullScreenContent() {
                        super.onAdShowedFullScreenContent()
                        provider.callback.onShown(activity)
                        val logger = Logger.getInstance()
                        logger.log(logTag + "" + "")
                        // The progress dialog is closed once the ad is actually on screen.
                        dismissDialog()
                    }
                }
            )

            // The volume is lowered before `show`, and the dismiss and failure callbacks above
            // restore it.
            if (!adsDisabled) {
                VolumeLimiter.getInstance().lowerVolume(activity)
            }

            interstitialAd?.show(activity)
            success = true

        } catch (e: Exception) {
            e.printStackTrace()
            dismissDialog()
            success = false
        }


        // `onResult` tells whether `show` was called without an exception, not whether the user
        // saw the ad; display events arrive later through the callback.
        callback?.onResult(success)
    }

}
