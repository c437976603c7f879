package com.lib.flutter.encrypt

import android.content.Context
import android.content.SharedPreferences

import whatsapp.scan.whatscan.util.SharedPrefs

/** The Flutter side's global values, kept by key in the app's settings (SharedPrefs); MyApp hands it to setUp. */
class AppGlobalSettings(private val context: Context) : NativeAppGlobalApi {

    private val prefs: SharedPreferences
        get() = SharedPrefs.getInstance().getPreferences(context)

    override fun hasKey(key: String): Boolean = prefs.contains(key)

    override fun getString(key: String): String? = prefs.getString(key, null)

    /** Stores the value; it is written out in the background, as the app's other settings are. */
    override fun putString(key: String, value: String) = prefs.edit().putString(key, value).apply()

    /** Stores the value and writes it out before it returns. */
    override fun saveString(key: String, value: String) {
        prefs.edit().putString(key, value).commit()
    }

    override fun remove(key: String) = prefs.edit().remove(key).apply()
}
