package com.lib.flutter.encrypt

import app.inputcontent.InputCallbackDispatcher
import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MessageCodec
import io.flutter.plugin.common.StandardMessageCodec

interface NativeAppGlobalApi {
    fun hasKey(key: String): Boolean
    fun getString(key: String): String?
    fun putString(key: String, value: String)
    fun saveString(key: String, value: String)
    fun remove(key: String)

    companion object {
        /** The codec used by NativeAppGlobalApi. */
        val codec: MessageCodec<Any?> by lazy {
            StandardMessageCodec()
        }

        /** Sets the api's handler of the Flutter side's putString call on the messenger (InputCallbackDispatcher holds it). */
        fun setUp(binaryMessenger: BinaryMessenger, api: NativeAppGlobalApi) {
            val handler = InputCallbackDispatcher(api, 0)
            BasicMessageChannel(binaryMessenger, "dev.flutter.pigeon.com.lib.flutter.encrypt.NativeAppGlobalApi.putString", codec)
                .setMessageHandler { message, reply -> handler.onMessage(message) { reply.reply(it) } }
        }
    }
}
