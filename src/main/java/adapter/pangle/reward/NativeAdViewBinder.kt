/*
 * Turns a loaded Pangle native ad into a banner view and reports it through the NativeAdLoader's
 * callback. On load it stores the ad on the loader, fills an inflated ad layout with text, icon
 * and ad-choices logo, registers click views with the SDK, and wraps the result in a root layout.
 * The loader is the shared state, supplying nativeAd, callback, layout ids, tag and adUnitId, and
 * its callback gets either the finished view or an AdError.
 */
package adapter.pangle.reward

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAd
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAdLoadListener
import imaging.ImageLoader
import app.log2.Logger
import admodel.AdError
import model.AdInfo
import whatsapp.web.whatscan.whatsweb.qrscan.R

class NativeAdViewBinder(
    private val loader: NativeAdLoader,
    private val context: Context,
    private val activity: Activity,
) : PAGNativeAdLoadListener {
    // --- Overridden Methods ---
    override fun onAdLoaded(ad: PAGNativeAd) {
        loader.nativeAd = ad
        Logger.getInstance().log("${loader.tag}:onAdLoaded")
        // With no callback set, the ad is still stored on the loader but no view is built.
        loader.callback?.let { callback ->
            val ctx = activity.applicationContext
            // Any throw while building the view, such as a missing id or a failed cast, is logged
            // and reported, and the load handling ends there.
            val adView = try {
                // A null nativeAdData makes adView null, which is reported below as a "getAdView
                // return null" error.
                loader.nativeAd?.nativeAdData?.let { data ->
                    (LayoutInflater.from(ctx)
                        .inflate(loader.layoutId, null) as ViewGroup).run {
                            // The !! turns a missing id into a NullPointerException caught below,
                            // so the ad layout must contain all five ids.
                            val titleTextView = findViewById<TextView>(R.id.ad_title_textview)!!
                            val describeTextView = findViewById<TextView>(R.id.ad_describe_textview)!!
                            val adActionButton = findViewById<Button>(R.id.ad_action_button)!!
                            val adIconImageView = findViewById<ImageView>(R.id.ad_icon_imageview)!!
                            val adChoicesLinearLayout =
                                findViewById<LinearLayout>(R.id.ad_choices_linearLayout)!!

                            ImageLoader.load(
                                activity,
                                data.icon.imageUrl,
                                NativeIconLoadCallback(loader, adIconImageView),
                                true
                            )

                            // The ad-choices container is made visible only when the SDK supplies
                            // a logo view, and removeAllViews leaves that logo as its sole child.
                            data.adLogoView?.let { adLogoView ->
                                adChoicesLinearLayout.visibility = View.VISIBLE
                                adChoicesLinearLayout.removeAllViews()
                                adChoicesLinearLayout.addView(adLogoView)
                            }

                            titleTextView.text = data.title
                            describeTextView.text = data.description
                            adActionButton.text = data.buttonText

                            // All four text and icon views register as click targets, while only
                            // the action button is also a creative view.
                            val clickViews = arrayListOf<View>()
                            clickViews.add(titleTextView)
                            clickViews.add(describeTextView)
                            clickViews.add(adActionButton)
                            clickViews.add(adIconImageView)
                            val creativeViews = arrayListOf<View>()
                            creativeViews.add(adActionButton)
                            loader.nativeAd?.registerViewForInteraction(
                                this,
                                clickViews,
                                creativeViews,
                                null,
                                NativeAdInteractionListener(ctx, loader)
                            )

                            // The value returned from run is this inflated root layout, not the ad
                            // layout, which is added into its ad_native_banner_root_linearLayout
                            // child.
                            LayoutInflater.from(activity).inflate(loader.rootLayoutId, null).apply {
                                findViewById<LinearLayout>(R.id.ad_native_banner_root_linearLayout)!!.addView(
                                    this@run
                                )
                            }
                        }
                }
            } catch (e: Throwable) {
                Logger.getInstance().logException(e)
                loader.callback?.onAdError(ctx, AdError("${loader.tag}:getAdView exception $e}"))
                // Returning from let skips the success and null branches below, so an exception
                // yields exactly one onAdError.
                return@let
            }
            adView?.let {
                // Success passes the constructor context, not the application context used for
                // inflation, and tags the AdInfo as NB.
                callback.onAdLoaded(
                    context,
                    it,
                    AdInfo("PG", "NB", loader.adUnitId, null)
                )
            } ?: callback.onAdError(context, AdError("${loader.tag}:getAdView return null"))
        }
    }

    /**
     * Reports the load failure to the callback, if any, then logs the same message.
     */
    override fun onError(code: Int, message: String) {
        loader.callback?.onAdError(context, AdError("${loader.tag}:onError, errorCode: $code $message"))
        Logger.getInstance().log("${loader.tag}:onError, errorCode: $code $message")
    }
}
