package com.lib.flutter.encrypt

import io.flutter.plugin.common.MessageCodec
import io.flutter.plugin.common.StandardMessageCodec

interface NativeSplashApi {
    companion object {
        var instance: NativeSplashApi? = null
        private val codec by lazy {
            StandardMessageCodec()
        }

        fun getCodec(): MessageCodec<Any> {
            return codec
        }
    }
}
