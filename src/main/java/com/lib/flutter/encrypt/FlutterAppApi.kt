package com.lib.flutter.encrypt

import strings.StringDecoder
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MessageCodec
import io.flutter.plugin.common.StandardMessageCodec

class FlutterAppApi(@JvmField val binaryMessenger: BinaryMessenger) {
    companion object {
        /** The bridge's API once the Flutter side is attached; null while it is not. */
        @JvmField
        var instance: FlutterAppApi? = null

        private val codec by lazy {
            StandardMessageCodec()
        }
        @JvmStatic
        fun getCodec(): MessageCodec<Any> {
            return codec
        }
    }
    fun send(activityName: String, hasBundle: Boolean, callback: () -> Unit) {
        val channelName = StringDecoder.decode("", "")
        io.flutter.plugin.common.BasicMessageChannel(binaryMessenger, channelName, getCodec())
            .send(arrayListOf(activityName, hasBundle)) {

                callback()
            }
    }
}
