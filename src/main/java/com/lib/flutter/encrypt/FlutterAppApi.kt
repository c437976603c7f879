package com.lib.flutter.encrypt

import strings.StringDecoder
import jg.b_2
import jg.e_2
import jg.h_2

class FlutterAppApi(val binaryMessenger: b_2) {
    companion object {
        private val codec by lazy {
            h_2()
        }
        fun getCodec(): e_2<Any> {
            return codec
        }
    }
    fun send(activityName: String, hasBundle: Boolean, callback: () -> Unit) {
        val channelName = StringDecoder.decode("", "")
        jg.a(binaryMessenger, channelName, getCodec())
            .a(arrayListOf(activityName, hasBundle)) {

                callback()
            }
    }
}
