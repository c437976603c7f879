package com.lib.flutter.encrypt

import jg.e_2
import jg.h_2

interface NativeAppGlobalApi {
    fun hasKey(key: String): Boolean
    fun getString(key: String): String?
    fun putString(key: String, value: String)
    fun saveString(key: String, value: String)
    fun remove(key: String)

    companion object {
        /** The codec used by NativeAppGlobalApi. */
        val codec: e_2<Any?> by lazy {
            h_2()
        }
    }
}
