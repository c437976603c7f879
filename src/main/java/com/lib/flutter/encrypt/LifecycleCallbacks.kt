package com.lib.flutter.encrypt

import android.app.Activity
import android.app.Application
import android.os.Bundle

import activitystate.currentActivity
import strings.StringDecoder

internal class LifecycleCallbacks(private val api: FlutterAppApi?) : Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        currentActivity = activity
        val currName = activity::class.java.simpleName
        if (currName == StringDecoder.decode("", "")) return
        api?.send(activity::class.java.simpleName, savedInstanceState != null) {

        }
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
        currentActivity = activity
        if (api != null) {
            io.flutter.plugin.common.BasicMessageChannel(api.binaryMessenger, StringDecoder.decode("", ""), FlutterAppApi.getCodec())
                .send(arrayListOf(activity::class.java.simpleName)) {

                }
        }
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }
}
