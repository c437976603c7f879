/*
 * Groups unrelated process-wide helpers in one singleton: Kotlin-style null checks that throw
 * NullPointerException with a trimmed stack trace, coroutine exception routing and undispatched
 * start, CIE lightness and sRGB conversions, ad-request list builders, an MPEG transport stream
 * clock reader, span replacement, and consent-form callbacks. The null-check helpers all end in
 * trimStackTrace, so thrown traces begin at the caller rather than inside this object. Each
 * add…Events builder first runs checkParameterNotNull on its list. The consent callbacks share
 * state with GdprState flags and the ConsentManager singleton; onError and onStatus both drop that
 * singleton's fields and reset the flags.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package app.gdpr

import android.app.Activity
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.TextUtils
import android.util.Log
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import adextras.ExtraValue
import app.ads2.AdsHelper
import adinfo.AudioConfig
import adinfo.BundledConfig
import adinfo.ImageConfig
import adinfo.TextConfig
import adinfo.VideoConfig
import adoptions.ItemOptions
import admodel.AdRequest
import ads.interstitial.AdsConfig
import config.AdBundle
import com.google.ads.mediation.pangle.R
import com.lib.flutter.encrypt.FlutterError
import app.consent.ConsentCallback
import app.consent.ConsentManager
import strings.StringDecoder
import ui.GdprState
import whatsapp.scan.whatscan.MyApp
import whatsapp.scan.whatscan.base.event.Event
import whatsapp.scan.whatscan.util.AppLogger
import whatsapp.scan.whatscan.util.SharedPrefs
import java.util.ArrayList
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.UninitializedPropertyAccessException
import kotlinx.coroutines.internal.DiagnosticCoroutineContextException
import kotlinx.coroutines.internal.ExceptionSuccessfullyProcessed
import kotlinx.coroutines.internal.platformExceptionHandlers
import kotlinx.coroutines.internal.DispatchedContinuation
import kotlinx.coroutines.internal.ScopeCoroutine
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.COMPLETING_WAITING_CHILDREN
import kotlinx.coroutines.unboxState
import kotlin.coroutines.Continuation
import androidx.core.graphics.ColorUtils
import com.google.android.exoplayer2.upstream.RawResourceDataSource
import com.google.android.exoplayer2.util.ParsableByteArray

/**
 * Because this is an object, every field below is a single process-wide value; the consent
 * callbacks change GdprState and ConsentManager, not fields of this object.
 */
object GdprHelper : f4.g, ConsentCallback {

    /**
     * Attribute ids in the order a styled-attributes lookup indexes them, so index 0 is adSize, 1
     * is adSizes and 2 is adUnitId.
     */
    @JvmField
    val adAttrs = intArrayOf(R.attr.adSize, R.attr.adSizes, R.attr.adUnitId)

    @JvmField
    val emptyAttrs = intArrayOf()

    @JvmField
    val emptyAttrs2 = intArrayOf()

    @JvmField
    val emptyAttrs3 = intArrayOf()

    @JvmField
    val emptyAttrs4 = intArrayOf()

    @JvmField
    val resizeModeAttrs = intArrayOf(tv.danmaku.ijk.media.exo2.R.attr.resize_mode)

    @JvmField
    val timeBarAttrs = intArrayOf(
        tv.danmaku.ijk.media.exo2.R.attr.ad_marker_color,
        tv.danmaku.ijk.media.exo2.R.attr.ad_marker_width,
        tv.danmaku.ijk.media.exo2.R.attr.bar_gravity,
        tv.danmaku.ijk.media.exo2.R.attr.bar_height,
        tv.danmaku.ijk.media.exo2.R.attr.buffered_color,
        tv.danmaku.ijk.media.exo2.R.attr.played_ad_marker_color,
        tv.danmaku.ijk.media.exo2.R.attr.played_color,
        tv.danmaku.ijk.media.exo2.R.attr.scrubber_color,
        tv.danmaku.ijk.media.exo2.R.attr.scrubber_disabled_size,
        tv.danmaku.ijk.media.exo2.R.attr.scrubber_dragged_size,
        tv.danmaku.ijk.media.exo2.R.attr.scrubber_drawable,
        tv.danmaku.ijk.media.exo2.R.attr.scrubber_enabled_size,
        tv.danmaku.ijk.media.exo2.R.attr.touch_target_height,
        tv.danmaku.ijk.media.exo2.R.attr.unplayed_color
    )

    @JvmField
    var instance: GdprHelper? = null

    @JvmField
    val defaultInstance: GdprHelper = this

    @JvmField
    var cachedFlag: Boolean? = null

    @JvmField
    var clazz: Class<*>? = null

    @JvmField
    val rgbToXyzMatrix = arrayOf(
        floatArrayOf(0.401288f, 0.650173f, -0.051461f),
        floatArrayOf(-0.250268f, 1.204414f, 0.045854f),
        floatArrayOf(-0.002079f, 0.048952f, 0.953127f)
    )

    @JvmField
    val xyzToRgbMatrix = arrayOf(
        floatArrayOf(1.8620678f, -1.0112547f, 0.14918678f),
        floatArrayOf(0.38752654f, 0.62144744f, -0.00897398f),
        floatArrayOf(-0.0158415f, -0.03412294f, 1.0499644f)
    )

    /**
     * Reference white used by labToArgb to scale its X and Z results; Y is scaled by the middle
     * entry of 100.
     */
    @JvmField
    val whitePoint = floatArrayOf(95.047f, 100.0f, 108.883f)

    /**
     * Row-major 3x3 matrix; its middle row holds the Rec. 709 luminance weights, and each row sums
     * to the matching whitePoint entry divided by 100 (0.4123 + 0.3576 + 0.1805 ≈ 0.9505).
     */
    @JvmField
    val linearRgbToXyzMatrix = arrayOf(
        floatArrayOf(0.41233894f, 0.35762063f, 0.18051042f),
        floatArrayOf(0.2126f, 0.7152f, 0.0722f),
        floatArrayOf(0.01932141f, 0.11916382f, 0.9503448f)
    )

    /**
     * Parallel to reservedEventSuffixes: entry i here pairs with suffix i there, so both arrays
     * must keep the same length (15) and order.
     */
    @JvmField
    val reservedEventParams = arrayOf(
        "firebase_last_notification",
        "first_open_time",
        "first_visit_time",
        "last_deep_link_referrer",
        "user_id",
        "last_advertising_id_reset",
        "first_open_after_install",
        "lifetime_user_engagement",
        "session_user_engagement",
        "non_personalized_ads",
        "ga_session_number",
        "ga_session_id",
        "last_gclid",
        "session_number",
        "session_id"
    )

    /**
     * Only positions 5, 7 and 12 carry named suffixes; they pair with last_advertising_id_reset,
     * lifetime_user_engagement and last_gclid.
     */
    @JvmField
    val reservedEventSuffixes = arrayOf(
        "",
        "",
        "",
        "",
        "",
        "_lair",
        "",
        "_lte",
        "",
        "",
        "",
        "",
        "_lgclid",
        "",
        ""
    )

    override fun onActivityAttached(activity: Activity) {
    }

    /**
     * Builds a DataSpec for a raw resource by formatting its URI to text and parsing it back into
     * a Uri.
     */
    @JvmStatic
    fun buildRawResourceSpec(resId: Int) = com.google.android.exoplayer2.upstream.DataSpec(
        Uri.parse(
            RawResourceDataSource.buildRawResourceUri(resId).toString()
        )
    )

    @JvmStatic
    fun findToolbarTextView(toolbar: Toolbar, text: CharSequence?): TextView? {
        // Only direct children are scanned; a TextView nested inside another child layout is not
        // found.
        for (i in 0 until toolbar.childCount) {
            val child = toolbar.getChildAt(i)
            // TextUtils.equals treats two nulls as equal and compares contents, so a null title
            // matches a child whose text is also null; the first match in child order wins.
            if (child is TextView && TextUtils.equals(child.text, text)) {
                return child
            }
        }
        return null
    }

    @JvmStatic
    fun getSimpleClassName(obj: Any): String =
        obj.javaClass.simpleName

    /**
     * Sends a coroutine failure to each platform handler in turn, then to the current thread's
     * uncaught-exception handler.
     */
    @JvmStatic
    fun handleCoroutineException(context: CoroutineContext, exception: Throwable) {
        for (handler in platformExceptionHandlers) {
            try {
                handler.handleException(context, exception)
            } catch (processed: ExceptionSuccessfullyProcessed) {
                // A handler throws ExceptionSuccessfullyProcessed to claim the exception, which
                // ends all further handling, including the final uncaught-handler call.
                return
            } catch (processingError: Throwable) {
                // If the handler threw the same exception object back, it is reported as is; any
                // other failure is wrapped, with the original attached as suppressed so both
                // traces survive.
                val finalError: Throwable = if (exception === processingError) {
                    exception
                } else {
                    RuntimeException("Exception while trying to handle coroutine exception", processingError).apply {
                        addSuppressedException(this, exception)
                    }
                }
                val thread = Thread.currentThread()
                // Reporting a handler failure does not stop the loop; the remaining handlers still
                // run.
                thread.uncaughtExceptionHandler.uncaughtException(thread, finalError)
            }
        }

        try {
            // Attaches the coroutine context as a suppressed diagnostic; any failure doing so is
            // ignored so the report below still happens.
            addSuppressedException(exception, DiagnosticCoroutineContextException(context))
        } catch (ignored: Throwable) {
        }

        val thread = Thread.currentThread()
        thread.uncaughtExceptionHandler.uncaughtException(thread, exception)
    }

    @JvmStatic
    fun identityHashHex(obj: Any): String =
        Integer.toHexString(System.identityHashCode(obj))

    // Converts an L* lightness value to an opaque gray ARGB color.
    @JvmStatic
    fun labToArgb(l: Float): Int {
        return when {
            // The int constants are 0xFF000000 and 0xFFFFFFFF, so inputs below 1 give opaque black
            // and inputs above 99 give opaque white without running the conversion.
            l < 1.0f -> -16777216
            l > 99.0f -> -1
            else -> {
                // Example with l = 50: cubeRoot = 66 / 116 ≈ 0.569, cubed ≈ 0.1842, so Y ≈ 0.1842
                // × 100 = 18.42, X ≈ 0.1842 × 95.047 ≈ 17.51 and Z ≈ 0.1842 × 108.883 ≈ 20.06.
                val cubeRoot = (l + 16.0f) / 116.0f
                val x = if (l > 8.0f) cubeRoot * cubeRoot * cubeRoot else l / 903.2963f
                val z = cubeRoot * cubeRoot * cubeRoot
                // 0.008856452 is the CIE threshold on the cubed value; below it X and Z use the
                // linear segment of the lightness curve instead of the cube.
                val useCubeX = z > 0.008856452f
                val xWhite = (if (useCubeX) z else (cubeRoot * 116.0f - 16.0f) / 903.2963f) * whitePoint[0]
                val yWhite = x * whitePoint[1]
                val zWhite = (if (useCubeX) z else (cubeRoot * 116.0f - 16.0f) / 903.2963f) * whitePoint[2]
                // ColorUtils.XYZToColor expects the 0–100 scale, which the whitePoint
                // multiplication supplies.
                ColorUtils.XYZToColor(xWhite.toDouble(), yWhite.toDouble(), zWhite.toDouble())
            }
        }
    }

    @JvmStatic
    fun labLightnessToY(l: Float): Float {
        // Returns relative luminance on a 0–100 scale. Example: l = 50 gives (66 / 116)³ ≈ 0.1842,
        // so 18.42; l = 4 takes the linear branch, 4 / 903.2963 ≈ 0.00443, so about 0.443.
        return (if (l > 8.0f) {
            Math.pow(((l + 16.0).div(116.0)), 3.0)
        } else {
            l / 903.2963f
        }.toFloat()) * 100.0f
    }

    @JvmStatic
    fun isConsentRequired(): Boolean {
        // Reads a boolean keyed by a decoded name for the application instance, defaulting to true
        // when nothing has been stored.
        val prefs = SharedPrefs.getInstance()
        val tag = MyApp.instance
        return prefs.getBoolean2(tag, StringDecoder.decode("", ""), true)
    }

    /** The WhatsApp Web page's app mode (the flag WhatsWebActivity.setRefreshing stores; isConsentRequired reads it). */
    @JvmStatic
    fun isAppMode(): Boolean = isConsentRequired()

    @JvmStatic
    fun srgbChannelToLinear(channel: Int): Float {
        // Applies the sRGB transfer curve and scales to 0–100. Example: 255 gives 1.0, then ((1.0
        // + 0.055) / 1.055)^2.4 = 1, so 100; channel 10 gives 0.0392, which is at or below
        // 0.04045, so 0.0392 / 12.92 × 100 ≈ 0.30.
        val normalized = channel / 255.0f
        val linear = if (normalized <= 0.04045f) {
            normalized / 12.92f
        } else {
            Math.pow(((normalized + 0.055f) / 1.055f).toDouble(), 2.4000000953674316).toFloat()
        }
        return linear * 100.0f
    }

    @JvmStatic
    fun safeToString(obj: Continuation<*>): String {
        // A DispatchedContinuation supplies its own descriptive text; any other continuation gets
        // its toString plus the identity hash, and if toString throws, the class name is used
        // instead.
        return if (obj is DispatchedContinuation<*>) {
            obj.toString()
        } else {
            (runCatching { "${obj.toString()}@${identityHashHex(obj)}" }).getOrNull()
                ?: "${obj.javaClass.name}@${identityHashHex(obj)}"
        }
    }

    @JvmStatic
    fun addSuppressedException(throwable: Throwable, exception: Throwable) {
        checkParameterNotNull(throwable, "<this>")
        checkParameterNotNull(exception, "exception")
        // Throwable.addSuppressed rejects self-suppression with IllegalArgumentException, so
        // adding an exception to itself is skipped.
        if (throwable !== exception) {
            throwable.addSuppressed(exception)
        }
    }

    @JvmStatic
    fun flutterErrorToList(error: Throwable): List<*> {
        // Returns a three-element list; a FlutterError gives its code, message and details, and
        // both branches also log a one-line summary through logError.
        return if (error is FlutterError) {
            val newArrayList = listOf(error.code, error.message, error.details)
            logError(error.code + " " + error.message)
            newArrayList
        } else {
            // For other throwables the third element joins decoded strings with the cause (the
            // text "null" when there is none) and the full stack trace from
            // Log.getStackTraceString.
            val newArrayList = listOf(
                error.javaClass.simpleName,
                error.toString(),
                StringDecoder.decode("", "") + error.cause + StringDecoder.decode("", "") + Log.getStackTraceString(error)
            )
            logError(error.javaClass.simpleName + " " + error)
            newArrayList
        }
    }

    /**
     * Picks a text category from the decoded names that type is compared against and adds the
     * built item to dest. The first matching branch wins, and exact matches are tried before the
     * prefix checks.
     */
    @JvmStatic
    fun addTypeAEvents(type: String, listA: ArrayList<Any?>, dest: ArrayList<Any?>) {
        StringDecoder.decode("", "")
        // A null listA throws here, with a message naming the calling method, before any item is
        // built.
        checkParameterNotNull(listA, StringDecoder.decode("", ""))
        StringDecoder.decode("", "")
        // The elvis return means dest is left unchanged when no branch matches or the builder
        // returns null.
        dest.add(
            when {
                areEqual(type, StringDecoder.decode("", "")) -> b8.l_2.K(AdsConfig.TEXT, StringDecoder.decode("", ""), listA)
                areEqual(type, StringDecoder.decode("", "")) -> b8.l_2.K(AdsConfig.TEXT, StringDecoder.decode("", ""), listA)
                areEqual(type, StringDecoder.decode("", "")) -> b8.l_2.K(AdsConfig.TEXT, StringDecoder.decode("", ""), listA)
                areEqual(type, StringDecoder.decode("", "")) -> b8.l_2.K(AdsConfig.TEXT_SECONDARY, StringDecoder.decode("", ""), listA)
                areEqual(type, StringDecoder.decode("", "")) -> b8.l_2.K(AdsConfig.TEXT_SECONDARY, StringDecoder.decode("", ""), listA)
                areEqual(type, StringDecoder.decode("", "")) -> b8.l_2.K(AdsConfig.TEXT_SECONDARY, StringDecoder.decode("", ""), listA)
                // Prefix branches pass the caller's own type string on, while exact-match branches
                // pass a fixed decoded name.
                type.startsWith(StringDecoder.decode("", "")) -> b8.l_2.K(AdsConfig.TEXT, type, listA)
                type.startsWith(StringDecoder.decode("", "")) -> b8.l_2.K(AdsConfig.TEXT_SECONDARY, type, listA)
                else -> null
            } ?: return
        )
    }

    @JvmStatic
    fun addTextItem(listA: ArrayList<Any?>, textInfo: TextConfig?, description: String?, statusB: ItemOptions?) {
        // A missing config or an empty id adds nothing; in that case listA is left unchanged.
        if (textInfo == null || TextUtils.isEmpty(textInfo.id)) return
        // The request parameters are keyed by the config id; the same construction is used by each
        // add…Item helper.
        val params = AdBundle(textInfo.id, 4)
        listA.add(AdRequest(AdsHelper.TEXT, description, params))
    }

    @JvmStatic
    fun addImageItem(listA: ArrayList<Any?>, imageInfo: ImageConfig?, description: String?, imageInfoB: ExtraValue?, statusB: ItemOptions?) {
        if (imageInfo == null || TextUtils.isEmpty(imageInfo.id)) return
        val params = AdBundle(imageInfo.id, 4)
        // The extra value is cast to String? and stored in the bundle that params.b is cast to; a
        // non-string value there throws ClassCastException.
        if (imageInfoB != null) {
            (params.b as Bundle).putString(StringDecoder.decode("", ""), imageInfoB.value as String?)
        }
        listA.add(AdRequest(AdsHelper.IMAGE, description, params))
    }

    /**
     * Same flow as addTypeAEvents, but every branch builds with the image category.
     */
    @JvmStatic
    fun addTypeBEvents(type: String, listA: ArrayList<Any?>, dest: ArrayList<Any?>) {
        StringDecoder.decode("", "")
        checkParameterNotNull(listA, StringDecoder.decode("", ""))
        StringDecoder.decode("", "")
        dest.add(
            when {
                areEqual(type, StringDecoder.decode("", "")) -> b8.l_2.K(AdsConfig.IMAGE, StringDecoder.decode("", ""), listA)
                areEqual(type, StringDecoder.decode("", "")) -> b8.l_2.K(AdsConfig.IMAGE, StringDecoder.decode("", ""), listA)
                areEqual(type, StringDecoder.decode("", "")) -> b8.l_2.K(AdsConfig.IMAGE, StringDecoder.decode("", ""), listA)
                type.startsWith(StringDecoder.decode("", "")) -> b8.l_2.K(AdsConfig.IMAGE, type, listA)
                else -> null
            } ?: return
        )
    }

    /**
     * Same flow as addTypeAEvents, but every branch builds with the bundled category.
     */
    @JvmStatic
    fun addTypeCEvents(type: String, listA: ArrayList<Any?>, dest: ArrayList<Any?>) {
        StringDecoder.decode("", "")
        checkParameterNotNull(listA, StringDecoder.decode("", ""))
        StringDecoder.decode("", "")
        dest.add(
            when {
                areEqual(type, StringDecoder.decode("", "")) -> b8.l_2.K(AdsConfig.BUNDLED, StringDecoder.decode("", ""), listA)
                areEqual(type, StringDecoder.decode("", "")) -> b8.l_2.K(AdsConfig.BUNDLED, StringDecoder.decode("", ""), listA)
                areEqual(type, StringDecoder.decode("", "")) -> b8.l_2.K(AdsConfig.BUNDLED, StringDecoder.decode("", ""), listA)
                type.startsWith(StringDecoder.decode("", "")) -> b8.l_2.K(AdsConfig.BUNDLED, type, listA)
                else -> null
            } ?: return
        )
    }

    @JvmStatic
    fun addBundledItem(listA: ArrayList<Any?>, bundledInfo: BundledConfig?, description: String?, statusB: ItemOptions?) {
        if (bundledInfo == null || TextUtils.isEmpty(bundledInfo.id)) return
        val params = AdBundle(bundledInfo.id, 4)
        // Options are written only when statusB is present: the int only when non-zero, the float
        // only when present and above 0, then an int 1 and a boolean false unconditionally.
        if (statusB != null) {
            if (statusB.intValue != 0) {
                (params.b as Bundle).putInt(StringDecoder.decode("", ""), statusB.intValue)
            }
            val floatB = statusB.floatOption
            if (floatB != null && floatB.value > 0.0f) {
                (params.b as Bundle).putFloat(StringDecoder.decode("", ""), statusB.floatOption.value)
            }
            (params.b as Bundle).putInt(StringDecoder.decode("", ""), 1)
            (params.b as Bundle).putBoolean(StringDecoder.decode("", ""), false)
        }
        listA.add(AdRequest(AdsHelper.BUNDLED, description, params))
    }

    /**
     * Same flow as addTypeAEvents, but every branch builds with the video category.
     */
    @JvmStatic
    fun addTypeDEvents(type: String, listA: ArrayList<Any?>, dest: ArrayList<Any?>) {
        StringDecoder.decode("", "")
        checkParameterNotNull(listA, StringDecoder.decode("", ""))
        StringDecoder.decode("", "")
        dest.add(
            when {
                areEqual(type, StringDecoder.decode("", "")) -> b8.l_2.K(AdsConfig.VIDEO, StringDecoder.decode("", ""), listA)
                areEqual(type, StringDecoder.decode("", "")) -> b8.l_2.K(AdsConfig.VIDEO, StringDecoder.decode("", ""), listA)
                areEqual(type, StringDecoder.decode("", "")) -> b8.l_2.K(AdsConfig.VIDEO, StringDecoder.decode("", ""), listA)
                type.startsWith(StringDecoder.decode("", "")) -> b8.l_2.K(AdsConfig.VIDEO, type, listA)
                else -> null
            } ?: return
        )
    }

    @JvmStatic
    fun addVideoItem(listA: ArrayList<Any?>, videoInfo: VideoConfig?, description: String?, statusB: ItemOptions?) {
        if (videoInfo == null || TextUtils.isEmpty(videoInfo.id)) return
        val params = AdBundle(videoInfo.id, 4)
        listA.add(AdRequest(AdsHelper.VIDEO, description, params))
    }

    /**
     * Same flow as addTypeAEvents, but every branch builds with the audio category.
     */
    @JvmStatic
    fun addTypeEEvents(type: String, listA: ArrayList<Any?>, dest: ArrayList<Any?>) {
        StringDecoder.decode("", "")
        checkParameterNotNull(listA, StringDecoder.decode("", ""))
        StringDecoder.decode("", "")
        dest.add(
            when {
                areEqual(type, StringDecoder.decode("", "")) -> b8.l_2.K(AdsConfig.AUDIO, StringDecoder.decode("", ""), listA)
                areEqual(type, StringDecoder.decode("", "")) -> b8.l_2.K(AdsConfig.AUDIO, StringDecoder.decode("", ""), listA)
                areEqual(type, StringDecoder.decode("", "")) -> b8.l_2.K(AdsConfig.AUDIO, StringDecoder.decode("", ""), listA)
                type.startsWith(StringDecoder.decode("", "")) -> b8.l_2.K(AdsConfig.AUDIO, type, listA)
                else -> null
            } ?: return
        )
    }

    @JvmStatic
    fun addAudioItem(listA: ArrayList<Any?>, audioInfo: AudioConfig?, description: String?, statusB: ItemOptions?) {
        if (audioInfo == null || TextUtils.isEmpty(audioInfo.id)) return
        val params = AdBundle(audioInfo.id, 4)
        listA.add(AdRequest(AdsHelper.AUDIO, description, params))
    }

    /**
     * Null-safe equality: two nulls are equal; otherwise the left side's equals decides.
     */
    @JvmStatic
    fun areEqual(left: Any?, right: Any?): Boolean =
        if (left == null) right == null else left.equals(right)

    /**
     * Returns the element unchanged so callers can check and use it in one expression; the message
     * names the failing index.
     */
    @JvmStatic
    fun checkElementNotNull(element: Any?, index: Int): Any {
        if (element == null) {
            throw NullPointerException("at index $index")
        } else {
            return element
        }
    }

    @JvmStatic
    fun requireNonNullElements(array: Array<Any?>, length: Int): Array<Any?> {
        // Only the first length slots are checked; a length above the array size throws
        // ArrayIndexOutOfBoundsException, and slots past length may still hold null.
        for (i in 0 until length) {
            checkElementNotNull(array[i], i)
        }
        return array
    }

    @JvmStatic
    fun throwIfNull(value: Any?) {
        if (value == null) {
            val exception = NullPointerException()
            // Trimming drops this object's frames, so the trace starts at the code that passed
            // null.
            trimStackTrace(exception, GdprHelper::class.java.name)
            throw exception
        }
    }

    @JvmStatic
    fun throwIfNullWithMessage(value: Any?, message: String) {
        if (value == null) {
            val exception = NullPointerException(message)
            trimStackTrace(exception, GdprHelper::class.java.name)
            throw exception
        }
    }

    @JvmStatic
    fun throwUninitialized(name: String) {
        // The message follows Kotlin's wording for reading an unset lateinit property.
        val exception = UninitializedPropertyAccessException("lateinit property $name has not been initialized")
        trimStackTrace(exception, GdprHelper::class.java.name)
        throw exception
    }

    @JvmStatic
    fun checkNotNullWithMessage(value: Any?, message: String) {
        if (value == null) {
            val exception = NullPointerException(message + " must not be null")
            trimStackTrace(exception, GdprHelper::class.java.name)
            throw exception
        }
    }

    /** Callers' other name for checkParameterNotNull. */
    @JvmStatic
    fun requireNonNull(value: Any?, name: String) = checkParameterNotNull(value, name)

    /** Callers' other name for checkNotNullWithMessage (an expression's value must not be null). */
    @JvmStatic
    fun checkNotNull(value: Any?, message: String) = checkNotNullWithMessage(value, message)

    /**
     * Throws with a message naming the calling method, found by walking the current thread's
     * stack.
     */
    @JvmStatic
    fun checkParameterNotNull(value: Any?, name: String) {
        if (value == null) {
            val stackTrace = Thread.currentThread().stackTrace
            val className = GdprHelper::class.java.name
            var index = 0
            // The stack starts with frames of the thread's own getStackTrace machinery, so the
            // walk first skips ahead to the first frame of this object.
            while (stackTrace[index].className != className) {
                index += 1
            }
            // Then it skips every consecutive frame of this object, such as requireNonNull
            // delegating here, so the frame reached belongs to the real caller.
            while (stackTrace[index].className == className) {
                index += 1
            }
            val element = stackTrace[index]
            val exception = NullPointerException(
                "Parameter specified as non-null is null: method ${element.className}.${element.methodName}, parameter $name"
            )
            trimStackTrace(exception, GdprHelper::class.java.name)
            throw exception
        }
    }

    @JvmStatic
    fun concatToString(text: String, value: Any?): String =
        text + value

    /**
     * The lower bound is checked first, so when minimumValue exceeds maximumValue any value below
     * the minimum returns the minimum.
     */
    @JvmStatic
    fun clampInt(value: Int, minimumValue: Int, maximumValue: Int): Int {
        return if (value < minimumValue) {
            minimumValue
        } else {
            if (value > maximumValue) maximumValue else value
        }
    }

    /**
     * Gives a capacity at which the requested count fits under a 0.75 load factor. Example: 2
     * gives 3; 12 gives 12 / 0.75 + 1 = 17; from 2^30 up the result is Int.MAX_VALUE; negative
     * input is returned unchanged.
     */
    @JvmStatic
    fun expandCapacity(oldCapacity: Int): Int {
        var newCapacity = oldCapacity
        if (newCapacity >= 0) {
            newCapacity = when {
                newCapacity < 3 -> oldCapacity + 1
                newCapacity < 1073741824 -> ((newCapacity / 0.75f) + 1.0f).toInt()
                else -> Int.MAX_VALUE
            }
        }
        return newCapacity
    }

    /**
     * Runs the block right away on the current thread instead of dispatching it, then completes
     * the scope coroutine with its result.
     */
    @JvmStatic
    fun startCoroutineUndispatched(coroutine: ScopeCoroutine<*>, receiver: Any?, block: Function2<Any?, Any?, Any?>): Any? {
        // A throw from the block is turned into a failed state rather than escaping, so it goes
        // through the same completion path as a normal result.
        val result: Any? = try {
            block.invoke(receiver, coroutine)
        } catch (exception: Throwable) {
            CompletedExceptionally(exception, false)
        }
        var state: Any? = COROUTINE_SUSPENDED
        // If the block suspended, COROUTINE_SUSPENDED is returned and the coroutine completes
        // later.
        if (result !== state) {
            val completion = coroutine.makeCompletingOnce(result)
            // While children are still running, completion is deferred and the caller also sees
            // COROUTINE_SUSPENDED.
            if (completion !== COMPLETING_WAITING_CHILDREN) {
                if (completion is CompletedExceptionally) {
                    // A failed completion rethrows its cause to the caller; otherwise the boxed
                    // final state is unwrapped and returned.
                    throw completion.cause
                }
                state = completion.unboxState()
            }
        }
        return state
    }

    /**
     * The identity check short-circuits before equals is called; a null left side with a non-null
     * right side is false.
     */
    @JvmStatic
    fun safeEquals(left: Any?, right: Any?): Boolean =
        when {
            left === right -> true
            left == null -> false
            else -> left == right
        }

    @JvmStatic
    fun clampFloat(value: Float, minimumValue: Float, maximumValue: Float): Float {
        return when {
            value < minimumValue -> minimumValue
            value > maximumValue -> maximumValue
            else -> value
        }
    }

    /**
     * Creating the array through reflection keeps the runtime component type, so an array created
     * from a String[] is again a String[] and not an Object[].
     */
    @JvmStatic
    fun newArrayOfSameType(original: Array<Any?>, size: Int): Array<Any?> {
        val componentType = original.javaClass.componentType
        @Suppress("UNCHECKED_CAST")
        return java.lang.reflect.Array.newInstance(componentType, size) as Array<Any?>
    }

    /**
     * Removes every frame up to and including the last frame of className. With no such frame,
     * lastIndex stays -1 and the whole trace is kept.
     */
    @JvmStatic
    fun trimStackTrace(throwable: Throwable, className: String): Throwable {
        val stackTrace = throwable.stackTrace
        val size = stackTrace.size
        var lastIndex = -1
        for (i in 0 until size) {
            if (className == stackTrace[i].className) {
                lastIndex = i
            }
        }
        // Example: frames [helper, helper, caller, main] with the helper class at index 1 give
        // [caller, main].
        throwable.stackTrace = stackTrace.copyOfRange(lastIndex + 1, size)
        return throwable
    }

    /**
     * Checks the message first, then logs it at error level under a decoded tag.
     */
    @JvmStatic
    fun logError(message: String) {
        checkParameterNotNull(message, StringDecoder.decode("", ""))
        Log.e(StringDecoder.decode("", ""), message)
    }

    // Reads the program clock reference of a transport stream packet, or TIME_UNSET if it has none.
    @JvmStatic
    fun readTimestamp(array: ParsableByteArray, prenalLength: Int, headerType: Int): Long {
        // prenalLength is the packet's start offset; the 4-byte transport stream header plus at
        // least one adaptation-field byte must follow it.
        array.setPosition(prenalLength)
        if (array.bytesLeft() < 5) {
            return -9223372036854775807L
        }
        val streamInfo = array.readInt()
        // Bit 0x800000 of the header is the transport error indicator; a packet flagged as corrupt
        // gives no timestamp.
        if ((0x800000 and streamInfo) != 0) {
            return -9223372036854775807L
        }
        // Bits 0x1fff00 hold the 13-bit packet identifier, which must equal headerType.
        if (((0x1fff00 and streamInfo) shr 8) != headerType) {
            return -9223372036854775807L
        }
        // Requires the adaptation-field-present bit, an adaptation field of at least 7 bytes, 7
        // bytes still left, and the PCR flag (0x10) set in the field's flags byte. The reads
        // inside this condition advance the position, so their order matters.
        if (((streamInfo and 0x20) == 0) || array.readUnsignedByte() < 7 || array.bytesLeft() < 7 || (array.readUnsignedByte() and 0x10) != 0x10) {
            return -9223372036854775807L
        }
        // The next 6 bytes hold the clock reference; the data are read directly from the backing
        // array at the current position, then skipped.
        val pcrBytes = ByteArray(6)
        System.arraycopy(array.data, array.position, pcrBytes, 0, 6)
        array.skipBytes(6)
        var pcr = 0L
        // Builds the 33-bit base from the first 4 bytes plus the top bit of the fifth; the 9-bit
        // extension in the rest is ignored.
        pcr = pcr or ((pcrBytes[0].toLong() and 0xFFL) shl 25)
        pcr = pcr or ((pcrBytes[1].toLong() and 0xFFL) shl 17)
        pcr = pcr or ((pcrBytes[2].toLong() and 0xFFL) shl 9)
        pcr = pcr or ((pcrBytes[3].toLong() and 0xFFL) shl 1)
        return pcr or ((pcrBytes[4].toLong() and 0xFFL) shr 7)
    }

    /**
     * Matching spans of the same class with the same start, end and flags are removed first, so
     * repeated calls do not stack identical spans; spans that only overlap the range are kept.
     */
    @JvmStatic
    fun replaceSpan(spannable: Spannable, span: Any, start: Int, end: Int, flags: Int) {
        for (existingSpan in spannable.getSpans(start, end, span.javaClass)) {
            if (spannable.getSpanStart(existingSpan) == start &&
                spannable.getSpanEnd(existingSpan) == end &&
                spannable.getSpanFlags(existingSpan) == flags
            ) {
                spannable.removeSpan(existingSpan)
            }
        }
        spannable.setSpan(span, start, end, flags)
    }

    /**
     * Sets formOpen, which onDismissed, onError and onStatus clear again.
     */
    override fun onFormShown() {
        AppLogger.logPair("NewGdprHelper", "onFormOpened")
        GdprState.formOpen = true
    }

    /**
     * Sets formLoaded before posting the load event, so listeners can read it as set when they
     * handle the event.
     */
    override fun onFormLoaded() {
        AppLogger.logPair("NewGdprHelper", "onFormLoaded")
        GdprState.formLoaded = true
        // If no context reference is stored or it no longer holds a context, the event is not
        // posted, but formLoaded stays set.
        val context = GdprState.contextRef?.get() ?: return
        Event.getInstance().post(context, "EVENT_ON_GDPR_LOAD")
    }

    /**
     * A load failure drops the manager's consent info, form and callback, clears its instance
     * field, and resets both GdprState flags.
     */
    override fun onError(error: String?) {
        AppLogger.logPair("NewGdprHelper", "onFormLoadFailed = $error")
        ConsentManager.getInstance().also {
            it.consentInfo = null
            it.consentForm = null
            it.callback = null
        }
        ConsentManager.instance = null
        GdprState.formLoaded = false
        GdprState.formOpen = false
    }

    override fun onDismissed() {
        AppLogger.logPair("NewGdprHelper", "onDismissed")
        GdprState.formOpen = false
    }

    /**
     * Runs the same teardown as onError, after clearing formOpen, and logs the status it receives.
     */
    override fun onStatus(status: Int) {
        GdprState.formOpen = false
        AppLogger.logPair("NewGdprHelper", "onFormDismissed = $status")
        ConsentManager.getInstance().also {
            it.consentInfo = null
            it.consentForm = null
            it.callback = null
        }
        ConsentManager.instance = null
        GdprState.formLoaded = false
    }
}
