package com.lib.flutter.encrypt

import io.flutter.plugin.common.MessageCodec
import io.flutter.plugin.common.StandardMessageCodec

interface NativeAppGlobalApi {
    fun hasKey(key: String): Boolean
    fun getString(key: String): String?
    fun putString(key: String, value: String)
    fun saveString(key: String, value: String)
    fun remove(key: String)

    companion object {
        /** The codec used by NativeAppGlobalApi. */
        val codec: MessageCodec<Any?> by lazy {
            StandardMessageCodec()
        }
    }
}
