package com.lib.flutter.encrypt

import app.dispatch2.HasSplashAdHandler
import app.dispatch2.ShowSplashAdHandler
import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.BinaryMessenger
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

        /** Sets the splash's handlers of the Flutter side's calls on the messenger, each call on its own channel. */
        @JvmStatic
        fun setUp(binaryMessenger: BinaryMessenger) {
            BasicMessageChannel(binaryMessenger, "dev.flutter.pigeon.com.lib.flutter.encrypt.NativeSplashApi.hasSplashAd", getCodec())
                .setMessageHandler(HasSplashAdHandler.INSTANCE)
            BasicMessageChannel(binaryMessenger, "dev.flutter.pigeon.com.lib.flutter.encrypt.NativeSplashApi.showSplashAd", getCodec())
                .setMessageHandler(ShowSplashAdHandler.INSTANCE)
        }
    }
}
