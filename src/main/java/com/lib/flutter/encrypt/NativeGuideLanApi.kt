package com.lib.flutter.encrypt

import jg.h_2

interface NativeGuideLanApi {
    companion object {
        val codec: h_2 by lazy {
            h_2()
        }
        var instance: NativeGuideLanApi? = null
    }
}
