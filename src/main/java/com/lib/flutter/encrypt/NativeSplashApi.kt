package com.lib.flutter.encrypt

import jg.e_2
import jg.h_2

interface NativeSplashApi {
    companion object {
        var instance: NativeSplashApi? = null
        private val codec by lazy {
            h_2()
        }

        fun getCodec(): e_2<Any> {
            return codec
        }
    }
}
