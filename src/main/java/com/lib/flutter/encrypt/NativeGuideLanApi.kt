package com.lib.flutter.encrypt

import io.flutter.plugin.common.StandardMessageCodec

interface NativeGuideLanApi {
    companion object {
        val codec: StandardMessageCodec by lazy {
            StandardMessageCodec()
        }
        var instance: NativeGuideLanApi? = null
    }
}
