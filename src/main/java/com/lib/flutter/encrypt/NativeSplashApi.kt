package com.lib.flutter.encrypt

import io.flutter.plugin.common.MessageCodec
import io.flutter.plugin.common.StandardMessageCodec

interface NativeSplashApi {
    companion object INSTANCE

    object Companion {
        @JvmField
        var instance: NativeSplashApi? = null
        private val codec by lazy {
            StandardMessageCodec()
        }

        @JvmStatic
        fun getCodec(): MessageCodec<Any> {
            return codec
        }
    }
}
