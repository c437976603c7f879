package com.lib.flutter.encrypt

import io.flutter.plugin.common.StandardMessageCodec

interface NativeGuideLanApi {
    object Companion {
        val codec: StandardMessageCodec by lazy {
            StandardMessageCodec()
        }
        @JvmField
        var current: NativeGuideLanApi? = null
    }
}
