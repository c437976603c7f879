package jd

import android.content.Context

/** The ads the Flutter screens ask the app for: whether one can show, its stored setting, and loading it. */
interface FlutterCallback {
    fun canShow(context: Context, adType: String): Boolean

    fun normalize(context: Context?, adType: String): String

    fun loadAd(context: Context, adType: String)

    fun isEnabled(): Boolean
}
