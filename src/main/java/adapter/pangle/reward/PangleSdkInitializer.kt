package adapter.pangle.reward

import android.app.Activity
import app.log2.Logger
import com.bytedance.sdk.openadsdk.api.init.PAGConfig
import com.bytedance.sdk.openadsdk.api.init.PAGSdk

/** Told whether the Pangle SDK started. */
interface InitCallback {
    fun onInit(success: Boolean)
}

/**
 * Starts the Pangle SDK once for the app id; the adapters wait for it. Callers that come while it starts are
 * told together when it is done.
 */
object PangleSdkInitializer {
    private var initializing = false
    private val pending = mutableListOf<InitCallback>()

    @Synchronized
    fun init(activity: Activity, appId: String, appIcon: Int, callback: InitCallback) {
        if (PAGSdk.isInitSuccess()) {
            callback.onInit(true)
            return
        }
        pending.add(callback)
        if (initializing) {
            return
        }
        initializing = true
        val config = PAGConfig.Builder().appId(appId).appIcon(appIcon).build()
        PAGSdk.init(activity.applicationContext, config, object : PAGSdk.PAGInitCallback {
            override fun success() {
                Logger.getInstance().log("Pangle: init success")
                finish(true)
            }

            override fun fail(code: Int, message: String) {
                Logger.getInstance().log("Pangle: init failed, errorCode: $code $message")
                finish(false)
            }
        })
    }

    @Synchronized
    private fun finish(success: Boolean) {
        initializing = false
        val callbacks = pending.toList()
        pending.clear()
        callbacks.forEach { it.onInit(success) }
    }
}
