/*
 * Loads and renders a native ad for the interstitial flow. load reads display options from the
 * request bundle's extras into fields, then starts loading through AdsHelper.initialize with a
 * PreferencesManager built from this adapter and the callback. createView builds a NativeAdView
 * from whatever nativeAd currently holds, sizing its media area from maxWidth and aspectRatio.
 * destroy releases the ad. createView and destroy are synchronized on the adapter, so releasing
 * the ad cannot overlap with rendering it.
 */
package ads.interstitial

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.ads2.AdsHelper
import config.AdBundle
import app.log2.Logger
import mediation.AdAdapterEvents.AdCallback
import adapter.InterstitialAdapter
import admodel.AdError
import model.AdInfo
import admodel.AdRequest
import whatsapp.scan.whatscan.util.PrefsHelper
import strings.StringDecoder
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.gms.ads.nativead.NativeAd
import whatsapp.web.whatscan.whatsweb.qrscan.R

class NativeAdapter : InterstitialAdapter() {
    @JvmField
    val logTag = StringDecoder.decode("", "")
    @JvmField
    var cacheName = ""

    /**
     * Defaults to 1 and is replaced by the count extra on each successful load.
     */
    @JvmField
    var adCount = 1
    /**
     * Assigned only on load's success path. NativeAdClickListener reads it, so it throws if
     * touched before that.
     */
    lateinit var callback: AdCallback

    var layoutRes = R.layout.ad_native_card
    /**
     * Read from the showCoverKey extra. When true, load calls AdsConfig.configure before starting
     * the load.
     */
    var preload: Boolean = false
    var autoShow: Boolean = false
    var placement: String? = null
    /**
     * When true, a full-size createView returns null for ads with video content.
     */
    var hideVideo = false
    var nativeAd: NativeAd? = null
    lateinit var args: AdBundle

    companion object {
        val showCoverKey = StringDecoder.decode("", "")
        val countKey = StringDecoder.decode("", "")
        val layoutKey = StringDecoder.decode("", "")
        val descriptionKey = StringDecoder.decode("", "")
        val preferredKey = StringDecoder.decode("", "")
        val muteKey = StringDecoder.decode("", "")
        val widthKey = StringDecoder.decode("", "")
    }

    override fun getId(): String {
        // The id combines the log tag with formatId applied to cacheName, so adapters with
        // different cache names get different ids.
        return "$logTag@${formatId(cacheName)}"
    }

    override fun load(
        activity: Activity?,
        request: AdRequest,
        callback: AdCallback?
    ) {
        Logger.getInstance().log("$logTag${StringDecoder.decode("", "")}")
        val adBundle = request.bundle
        // All three values are required. If any is missing, control falls through to the failure
        // report below.
        if (activity != null && adBundle != null && callback != null) {
            this.callback = callback
            args = adBundle
            (adBundle.extras as Bundle?)?.run {
                preload = getBoolean(showCoverKey)
                adCount = (args.extras as Bundle).getInt(countKey, 1)
                layoutRes =
                    (args.extras as Bundle).getInt(layoutKey, R.layout.ad_native_card)
                placement = (args.extras as Bundle).getString(descriptionKey, "")
                hideVideo =
                    (args.extras as Bundle).getBoolean(muteKey, hideVideo)
                // The default is 90% of the screen width, for example 1080 px gives 972 px.
                maxWidth = (args.extras as Bundle).getFloat(
                    widthKey,
                    activity.resources.displayMetrics.widthPixels * 0.90f
                )
                autoShow =
                    (args.extras as Bundle).getBoolean(preferredKey)
            }
            if (preload) {
                AdsConfig.configure()
            }

            AdsHelper.initialize(
                activity,
                autoShow,
                PreferencesManager(
                    activity,
                    this,
                    callback
                )
            )

            return
        }

        // With a callback, the failure goes through onAdLoadFailed, possibly with a null activity.
        // Without one, an IllegalArgumentException is thrown.
        callback?.onAdLoadFailed(
            activity, AdError("${logTag}${StringDecoder.decode("", "")}")
        ) ?: throw IllegalArgumentException("${logTag}${StringDecoder.decode("", "")}")
    }


    fun getSpec(): AdInfo {
        return AdInfo(StringDecoder.decode("", ""), StringDecoder.decode("", ""), cacheName, null)
    }

    /**
     * Media height is maxWidth / aspectRatio, for example 972 / 1.7758986 ≈ 547 px. The field
     * keeps any ratio adopted from an earlier image.
     */
    var aspectRatio = 1.7758986f
    /**
     * Stays 0 until a load reads the width extra. A media view built before then gets height 0.
     */
    var maxWidth = 0f

    /**
     * The round parameter is passed to inflate as the layout resource. Any throwable is logged and
     * turned into a null result.
     */
    @Synchronized
    override fun createView(
        activity: Activity,
        round: Int,
        isSmallSize: Boolean
    ): View? {
        val context = activity.applicationContext
        Logger.getInstance().log("$logTag${StringDecoder.decode("", "")}")
        return try {
            var adView: NativeAdView? = null
            val focus = nativeAd
            // If no ad is held, or its headline plus body is blocked by PrefsHelper, nothing is
            // built and null is returned.
            if (focus != null && !PrefsHelper.isBlocked(
                    context,
                    "${focus.headline} ${focus.body}"
                )
            ) {
                // Small views skip the image-ratio check, the video checks and the media view
                // entirely.
                if (!isSmallSize) {
                    focus.images.getOrNull(0)?.run {
                        try {
                            drawable?.let {
                                // Float division means a zero height gives Infinity or NaN, and
                                // both fall outside the range. For example, 1200×628 gives about
                                // 1.91 and is adopted, while 1000×1000 gives 1.0 and keeps the old
                                // ratio.
                                val displayRatio =
                                    it.intrinsicWidth.toFloat() / it.intrinsicHeight
                                // Only adopt the image's ratio when it lies in a usable range
                                if (displayRatio in 1.25f..2.0f) {
                                    aspectRatio = displayRatio
                                }
                                Logger.getInstance()
                                    .log("$logTag${StringDecoder.decode("", "")}${it.intrinsicWidth}/${it.intrinsicHeight}${StringDecoder.decode("", "")}${it.intrinsicWidth.toFloat() / it.intrinsicHeight}")
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    try {
                        val hasVideo = focus.mediaContent?.let {
                            it.hasVideoContent()
                        } ?: false
                        if (hasVideo) {
                            // adView is still null here, so a hidden video ad yields no view.
                            if (this.hideVideo) return adView
                            // A stored value of 1 suppresses video ads. The default of 0 allows
                            // them.
                            val videoRatio = PrefsHelper.getInt(context, "ban_native_video", 0)
                            if (videoRatio == 1) return adView
                        }
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    }
                }
                val nativeAdView =
                    LayoutInflater.from(activity).inflate(round, null)

                // The inflated layout is wrapped in a NativeAdView, and its asset views are
                // registered before setNativeAd is called.
                val ad = NativeAdView(context.applicationContext)
                adView = ad
                ad.addView(nativeAdView)
                ad.headlineView = nativeAdView.findViewById(R.id.ad_title_textview)
                ad.bodyView = nativeAdView.findViewById(R.id.ad_describe_textview)
                ad.callToActionView = nativeAdView.findViewById(R.id.ad_action_button)
                ad.iconView = nativeAdView.findViewById(R.id.ad_icon_imageview)
                if (!isSmallSize) {
                    // The !! asserts the layout has this view. If it does not, the exception
                    // reaches the outer catch and the result is null.
                    nativeAdView
                        .findViewById<ImageView>(R.id.ad_cover_imageview)!!
                        .visibility = View.GONE
                    val mediaContainer: LinearLayout =
                        nativeAdView.findViewById(R.id.ad_cover_mediaview)!!
                    mediaContainer.visibility = View.VISIBLE
                    val mediaView = MediaView(context)
                    mediaView.setImageScaleType(ImageView.ScaleType.FIT_CENTER)
                    mediaView.layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        (maxWidth / aspectRatio).toInt()
                    )
                    mediaContainer.addView(mediaView)
                    // The MediaView adds its own child views. Setting adjustViewBounds on image
                    // children lets them keep their proportions inside the fixed-height container.
                    mediaView.setOnHierarchyChangeListener(object :
                        ViewGroup.OnHierarchyChangeListener {
                        override fun onChildViewAdded(parent: View, child: View) {
                            if (child is ImageView) {
                                child.adjustViewBounds = true
                            }
                        }

                        override fun onChildViewRemoved(parent: View, child: View) {

                        }
                    })
                    ad.mediaView = mediaView
                    focus.mediaContent?.let { mediaView.setMediaContent(it) }
                }

                (ad.headlineView as TextView).text = focus.headline
                (ad.bodyView as TextView).text = focus.body
                (ad.callToActionView as TextView).text = focus.callToAction

                // Without an icon, the icon view is hidden rather than left empty.
                val icon = focus.icon
                if (icon != null) {
                    (ad.iconView as ImageView).setImageDrawable(icon.drawable)
                } else {
                    (ad.iconView as ImageView).visibility = View.GONE
                }

                // This call comes last, after the text and media are set on the registered views.
                ad.setNativeAd(focus)
            }
            return adView
        } catch (e: Throwable) {
            Logger.getInstance().logException(e)
            null
        }
    }

    /**
     * Clearing nativeAd makes any later createView return null until the field is set again.
     */
    @Synchronized
    override fun destroy(activity: Activity?) {
        try {
            nativeAd?.destroy()
            nativeAd = null
        } catch (e: Throwable) {
            Logger.getInstance().logException(e)
        }
    }
}
