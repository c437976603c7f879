package com.lib.flutter.encrypt

import app.dispatch.AppFactory
import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.StandardMessageCodec

interface NativeGuideLanApi {
    object Companion {
        val codec: StandardMessageCodec by lazy {
            StandardMessageCodec()
        }
        @JvmField
        var current: NativeGuideLanApi? = null

        /** Sets the language guide's handler of the Flutter side's call on the messenger (AppFactory holds it). */
        @JvmStatic
        fun setUp(binaryMessenger: BinaryMessenger) {
            val handler = AppFactory(0)
            BasicMessageChannel(binaryMessenger, "dev.flutter.pigeon.com.lib.flutter.encrypt.NativeGuideLanApi.showLanguageGuide", codec)
                .setMessageHandler { message, reply -> handler.onMessage(message) { reply.reply(it) } }
        }
    }
}
