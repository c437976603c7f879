package com.lib.flutter.encrypt

import strings.StringDecoder
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MessageCodec
import io.flutter.plugin.common.StandardMessageCodec

class FlutterAppApi(val binaryMessenger: BinaryMessenger) {
    companion object {
        private val codec by lazy {
            StandardMessageCodec()
        }
        fun getCodec(): MessageCodec<Any> {
            return codec
        }
    }
    fun send(activityName: String, hasBundle: Boolean, callback: () -> Unit) {
        val channelName = StringDecoder.decode("", "")
        io.flutter.plugin.common.BasicMessageChannel(binaryMessenger, channelName, getCodec())
            .a(arrayListOf(activityName, hasBundle)) {

                callback()
            }
    }
}
