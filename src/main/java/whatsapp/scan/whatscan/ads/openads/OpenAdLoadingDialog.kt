/*
 * Shows a full-screen, transparent loading dialog while an app-open ad is shown, waited for, or
 * requested. show builds the view with two animations and sets a back-key rule. It then either
 * starts a polling timer (forceShow), or asks OpenAdManager for an ad right away and, if none is
 * ready, starts the timer and issues a new load built from a variant-specific request list. The
 * object holds one dialog, binding and timer at a time, and a non-null timer blocks later calls to
 * show until dismiss clears it. The timer polls every 200 ms; once an ad is available it shows the
 * ad while the app is in the foreground, or dismisses the dialog otherwise.
 */
package whatsapp.scan.whatscan.ads.openads

import openads.OpenAdCallback
import openads.OpenAdManager

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.CountDownTimer
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AlertDialog


import bc.AppVariant

import com.google.ads.ADRequestList

import network.ConnectivityChecker

import config.ConfigStore as RemoteConfig

import app.ui.binding.RelativeLottieBinding

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import admodel.AdRequest

import strings.StringDecoder

import ads.loader.SimpleBannerLoader

import device.DeviceVersions

import prefs.AdPrefs

import pairedunit.PairedUnitConfig as AppPlacementConfig

import app.config2.DelegatingFlagSource
import app.config2.FlagSource

import adunits.AdUnitIds as AdRequests

import whatsapp.scan.whatscan.util.AppLogger
import whatsapp.scan.whatscan.util.ApplicationLife
import whatsapp.scan.whatscan.util.SharedPrefs
import whatsapp.scan.whatscan.util.SystemUtils
import whatsapp.scan.whatscan.util.WhatScanPolicyUtils
import whatsapp.web.whatscan.whatsweb.qrscan.R

import icon.IconConfig as IconAdConfig

import unitconfig.UnitConfig as MyOfferConfig

/**
 * The warning is suppressed because this object keeps the dialog and binding, both tied to an
 * activity, in static fields until the next show replaces them.
 */
@SuppressLint("StaticFieldLeak")
object OpenAdLoadingDialog {

    /**
     * Holds the dialog from the last show; dismiss hides it but does not clear the field, so
     * loadingDialog still returns it afterward.
     */
    private var dialog: AlertDialog? = null
    /**
     * Kept so timer callbacks can hide the animation view after calling showAd.
     */
    private var binding: RelativeLottieBinding? = null
    /**
     * Set while a countdown exists, and show returns early while it is non-null. The cancel inside
     * onTick leaves the field set, so only dismiss lets show run again.
     */
    private var timer: CountDownTimer? = null

    /** The loading dialog last shown (null before the first). */
    @JvmStatic
    val loadingDialog: AlertDialog?
        get() = dialog

    init {
        StringDecoder.decode("", "")
    }

    /**
     * Cancels and clears the timer first, so no later tick can show an ad, then closes the dialog;
     * any exception from closing it is caught and printed rather than thrown.
     */
    fun dismiss() {
        timer?.cancel()
        timer = null
        try {
            // The isShowing check skips dialogs that were never shown or are already closed.
            if (dialog?.isShowing == true) {
                AppLogger.logVerbose(
                    OpenAdManager.TAG + StringDecoder.decode("", "")
                )
                dialog?.dismiss()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * With forceShow true, the dialog waits for an ad only through the timer and the back key can
     * close it; with false, an available ad is shown at once, or else a load may be started and
     * back is blocked.
     */
    fun show(activity: Activity, forceShow: Boolean) {
        val logBuilder = StringBuilder()
        logBuilder.append(OpenAdManager.TAG).append("").append("")
        AppLogger.logVerbose(logBuilder.append(timer == null).toString())
        // Returns early when the activity cannot host a dialog or a timer from an earlier show is
        // still held, so one object never stacks two timed dialogs.
        if (activity.isFinishing || activity.isDestroyed || timer != null) {
            return
        }

        val alertDialog: AlertDialog.Builder = AlertDialog.Builder(activity)
        val layoutInflater = LayoutInflater.from(activity)
        val view = layoutInflater.inflate(R.layout.dialog_open_ad_loading, null)

        // The local loadingBinding is captured by the listeners below, so they keep pointing at
        // this show's views even if the field is later replaced.
        val loadingBinding = RelativeLottieBinding.bind(view)
        binding = loadingBinding

        //show lottie animation
        val isDarkTheme = ConnectivityChecker.getInstance(activity).isDarkTheme()
        binding?.animation?.setAnimation(
            if (isDarkTheme) StringDecoder.decode("", "") else StringDecoder.decode("", "")
        )

        binding?.progress?.setAnimation(StringDecoder.decode("", ""))

        binding?.root?.setBackgroundResource(if (isDarkTheme) R.color.black else R.color.white)

        // Replays the animation each time it ends, so it loops for as long as the dialog is up.
        loadingBinding.animation.addAnimatorListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                loadingBinding.animation.setVisibility(View.VISIBLE)
                loadingBinding.animation.playAnimation()
            }
        })

        binding?.animation?.playAnimation()
        alertDialog.setView(binding?.root)
        // The scope has its own Job and is not tied to the activity's lifecycle. After 1000 ms it
        // animates a property of the progress view from the screen width down to 0 over 1500 ms,
        // for example 1080f to 0f on a 1080 px wide screen, and makes the view visible as the
        // animation starts.
        CoroutineScope(Job() + Dispatchers.Main).launch {
            delay(1000)
            val progressAnimator = ObjectAnimator.ofFloat(
                loadingBinding.progress,
                StringDecoder.decode("", ""),
                SystemUtils.getScreenWidth(activity).toFloat(),
                0f
            )
            progressAnimator.duration = 1500
            progressAnimator.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    super.onAnimationStart(animation)
                    loadingBinding.progress.visibility = View.VISIBLE
                }
            })
            progressAnimator.start()
        }

        // The dialog is created before the key listener is attached and before show, since both
        // need the instance.
        dialog = alertDialog.create()

        // On back key down, forceShow dismisses and returns false, so the event also gets default
        // handling; without forceShow it returns true, consuming the press so the user cannot back
        // out. Other keys and actions pass through.
        dialog?.setOnKeyListener(DialogInterface.OnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event != null && event.action == KeyEvent.ACTION_DOWN) {
                if (forceShow) {
                    dismiss()
                    return@OnKeyListener false
                } else {
                    return@OnKeyListener true
                }
            } else {
                return@OnKeyListener false
            }
        })
        // The window tweaks below are applied after show, once the dialog's window is live.
        dialog?.show()

        // Zero dim, a transparent background, match-parent size and hidden, immersive-sticky
        // navigation make the binding's root fill the screen on its own.
        dialog?.window?.let { window ->
            window.setDimAmount(0f)
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            val decorView = window.decorView as ViewGroup
            decorView.systemUiVisibility = (decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
        }

        // The forceShow path starts no load here; it only polls for an ad that something else
        // loads.
        if (forceShow) {
            startTimer(activity)
        } else {
            // When an ad is already available it is shown at once and the animation hidden; no
            // timer starts, so the timer field stays null.
            if (OpenAdManager.getInstance().isAdAvailable(activity)) {
                AppLogger.logVerbose(
                    StringDecoder.decode("", "") + activity.javaClass.simpleName + StringDecoder.decode("", "")
                )
                OpenAdManager.getInstance().showAd(activity)
                binding?.animation?.setVisibility(View.GONE)
            } else {
                AppLogger.logVerbose(
                    StringDecoder.decode("", "") + activity.javaClass.simpleName + StringDecoder.decode(
                        "",
                        ""
                    ) + ConnectivityChecker.getInstance(activity).isDarkTheme()
                )
                // The timer starts before any load is issued, so its ticks can pick up the ad as
                // soon as it becomes available.
                startTimer(activity)
                val openAdManager = OpenAdManager.getInstance()

                // The stored ad tag is used only while adTagEnabled is set; otherwise the fixed
                // fallback literal is passed.
                val adId = if (AdPrefs.getInstance(activity).adTagEnabled)
                    AdPrefs.getInstance(activity).adTag else ""
                // This flag holds the result of isDarkTheme(), the same call used for the theme
                // above, and picks between the two lists inside each variant branch.
                val isNetworkAvailable = ConnectivityChecker.getInstance(activity).isDarkTheme()
                // The variant string chooses one of three branches, each pairing flag source,
                // offer and placement constants with one suffix. The first branch passes null in
                // the fifth slot and a single offer in the seventh; the others pass two offer
                // configs. For example, an unmatched variant with the flag true uses
                // FFOL_ONBOARD_1, OP_MY_OFFER1, OP_MY_OFFER_ALL1 and PLACEMENT_1.
                val requestList: ArrayList<AdRequest> = when (AppVariant.getVariant(activity)) {
                    StringDecoder.decode("", "") -> {
                        if (isNetworkAvailable) {
                            AdRequests.buildList(
                                activity,
                                adId,
                                DelegatingFlagSource(AdRequests.FFOL_ONBOARD_9),
                                IconAdConfig(R.mipmap.ic_launcher),
                                null,
                                null,
                                MyOfferConfig(activity, AdRequests.OP_MY_OFFER9),
                                AppPlacementConfig(
                                    activity,
                                    AdRequests.APP_ID,
                                    AdRequests.PLACEMENT_9
                                )
                            )
                        } else {
                            AdRequests.buildList(
                                activity,
                                adId,
                                DelegatingFlagSource(AdRequests.FFOL_ONBOARD_8),
                                IconAdConfig(R.mipmap.ic_launcher),
                                null,
                                null,
                                MyOfferConfig(activity, AdRequests.OP_MY_OFFER8),
                                AppPlacementConfig(
                                    activity,
                                    AdRequests.APP_ID,
                                    AdRequests.PLACEMENT_8
                                )
                            )
                        }
                    }

                    StringDecoder.decode("", "") -> {
                        if (isNetworkAvailable) {
                            AdRequests.buildList(
                                activity,
                                adId,
                                DelegatingFlagSource(AdRequests.FFOL_ONBOARD_5),
                                IconAdConfig(R.mipmap.ic_launcher),
                                MyOfferConfig(activity, AdRequests.OP_MY_OFFER5),
                                null,
                                MyOfferConfig(activity, AdRequests.OP_MY_OFFER_ALL5),
                                AppPlacementConfig(
                                    activity,
                                    AdRequests.APP_ID,
                                    AdRequests.PLACEMENT_5
                                )
                            )
                        } else {
                            AdRequests.buildList(
                                activity,
                                adId,
                                DelegatingFlagSource(AdRequests.FFOL_ONBOARD_4),
                                IconAdConfig(R.mipmap.ic_launcher),
                                MyOfferConfig(activity, AdRequests.OP_MY_OFFER4),
                                null,
                                MyOfferConfig(activity, AdRequests.OP_MY_OFFER_ALL4),
                                AppPlacementConfig(
                                    activity,
                                    AdRequests.APP_ID,
                                    AdRequests.PLACEMENT_4
                                )
                            )
                        }
                    }

                    else -> {
                        if (isNetworkAvailable) {
                            AdRequests.buildList(
                                activity,
                                adId,
                                DelegatingFlagSource(AdRequests.FFOL_ONBOARD_1),
                                IconAdConfig(R.mipmap.ic_launcher),
                                MyOfferConfig(activity, AdRequests.OP_MY_OFFER1),
                                null,
                                MyOfferConfig(activity, AdRequests.OP_MY_OFFER_ALL1),
                                AppPlacementConfig(
                                    activity,
                                    AdRequests.APP_ID,
                                    AdRequests.PLACEMENT_1
                                )
                            )
                        } else {
                            AdRequests.buildList(
                                activity,
                                adId,
                                DelegatingFlagSource(AdRequests.FFOL_ONBOARD),
                                IconAdConfig(R.mipmap.ic_launcher),
                                MyOfferConfig(activity, AdRequests.OP_MY_OFFER),
                                null,
                                MyOfferConfig(activity, AdRequests.OP_MY_OFFER_ALL),
                                AppPlacementConfig(
                                    activity,
                                    AdRequests.APP_ID,
                                    AdRequests.PLACEMENT
                                )
                            )
                        }
                    }
                }

                // Ad-free users get the dialog closed and any held ad released, and no load is
                // issued.
                if (WhatScanPolicyUtils.isAdFree(activity)) {
                    dismiss()
                    openAdManager.releaseAd(activity)
                } else {
                    // Minimum gap in milliseconds required before loading, read from remote config
                    // with a default of 120000 (two minutes).
                    val splashDeviationMs = RemoteConfig.getInstance().getInt(
                        activity,
                        StringDecoder.decode("", ""),
                        120000
                    )

                    val sharedPref = SharedPrefs.getInstance()
                    // A stored timestamp in milliseconds; it defaults to 0 when never written, so
                    // the gap becomes the current time and isFired is true.
                    val isHomeAd = sharedPref.getPreferences(activity).getLong(
                        StringDecoder.decode("", ""), 0L
                    )

                    val deviationMs = System.currentTimeMillis() - isHomeAd
                    // Example: stored 1000000 and now 1090000 gives a gap of 90000, not over
                    // 120000, so the dialog is dismissed, which also cancels the timer; at 1130000
                    // the gap is 130000 and the load logic runs.
                    val isFired = deviationMs > splashDeviationMs
                    AppLogger.logVerbose(
                        OpenAdManager.TAG + StringDecoder.decode("", "") + isFired + StringDecoder.decode(
                            "",
                            ""
                        ) + deviationMs + StringDecoder.decode("", "") + splashDeviationMs + StringDecoder.decode(
                            "",
                            ""
                        )
                    )
                    if (!isFired) {
                        AppLogger.logVerbose(
                            OpenAdManager.TAG + StringDecoder.decode("", "")
                        )
                        dismiss()
                    } else {
                        // check the loaded ad is available or not.
                        var isAdAvailable = true
                        // With no available ad, a load whose lastLoadTime is older than
                        // DeviceVersions.getTimeout is released, leaving isAdAvailable false so a
                        // new load follows. Otherwise a non-null loadedAd counts as still in
                        // flight. A lastLoadTime of 0 skips the release, so the result becomes
                        // loadedAd != null.
                        if (!openAdManager.isAdAvailable(activity)) {
                            isAdAvailable = false
                            // check last success load ad is exceeds ad impression timeout or not
                            // if so, then refresh ad with new one
                            if (openAdManager.lastLoadTime != 0L &&
                                System.currentTimeMillis() - openAdManager.lastLoadTime > DeviceVersions.getTimeout(activity)
                            ) {
                                openAdManager.releaseAd(activity)
                            } else {
                                isAdAvailable = openAdManager.loadedAd != null
                            }
                        } else {
                            isAdAvailable = true
                        }

                        if (isAdAvailable) {
                            // ad already loaded or still loading
                            AppLogger.logVerbose(
                                OpenAdManager.TAG + StringDecoder.decode("", "")
                            )
                        } else {
                            // no ad to reuse, load new one
                            val adCallback = OpenAdCallback(openAdManager, activity)
                            // The callback is bound to the manager and activity, and the request
                            // list prepared above is wrapped for the loader.
                            val adRequest = ADRequestList(adCallback)
                            adRequest.addAll(requestList)
                            // The new loader is stored in loadedAd before load runs, so later
                            // shows see it as in flight through the check above.
                            openAdManager.loadedAd = SimpleBannerLoader()
                            openAdManager.loadedAd?.load(activity, adRequest, true)
                            // This timestamp drives the staleness check the next time show reaches
                            // that branch.
                            openAdManager.lastLoadTime = System.currentTimeMillis()
                        }

                    }
                }
            }


        }
    }

    private fun startTimer(activity: Activity) {
        // The timeout comes from the flag source's priority value; -1 means wait with no practical
        // limit, so it becomes Long.MAX_VALUE.
        var loadingTimeout = (DelegatingFlagSource.getInstance().delegate as FlagSource).getPriority(activity).toLong()
        val logBuilder = StringBuilder()
        logBuilder.append(OpenAdManager.TAG).append("").append("")
        AppLogger.logVerbose(logBuilder.append(loadingTimeout).toString())
        if (loadingTimeout == -1L) {
            loadingTimeout = Long.MAX_VALUE
        }

        // Polls every 200 ms. time adds up the interval for logging, so the fifth tick logs 1000.
        val countDownInterval = 200L
        var time: Long = 0
        // Assigned to the field before start, so dismiss can cancel it and show sees it as
        // pending.
        timer = object : CountDownTimer(loadingTimeout, countDownInterval) {
            override fun onTick(mills: Long) {
                time += countDownInterval
                // On each tick, an available ad is shown only while the app is in the foreground,
                // and the countdown is then cancelled; in the background the dialog is dismissed
                // instead. With no ad yet, the tick does nothing and waiting continues.
                if (OpenAdManager.getInstance().isAdAvailable(activity)) {
                    if (ApplicationLife.isForeground) {
                        val tickBuilder = StringBuilder()
                        tickBuilder.append(OpenAdManager.TAG).append("").append("")
                        AppLogger.logVerbose(tickBuilder.append(time).toString())
                        OpenAdManager.getInstance().showAd(activity)
                        binding?.animation?.setVisibility(View.GONE)
                        timer?.cancel()
                    } else {
                        val tickBuilder = StringBuilder()
                        tickBuilder.append(OpenAdManager.TAG).append("").append("")
                        AppLogger.logVerbose(tickBuilder.append(time).toString())
                        dismiss()
                    }
                }
            }

            // At timeout this is the last check: show the ad if the app is in the foreground and
            // an ad is available, otherwise dismiss so the dialog never stays up past the limit.
            override fun onFinish() {
                if (ApplicationLife.isForeground && OpenAdManager.getInstance().isAdAvailable(activity)) {
                    AppLogger.logVerbose(
                        OpenAdManager.TAG + StringDecoder.decode("", "")
                    )
                    OpenAdManager.getInstance().showAd(activity)
                    binding?.animation?.setVisibility(View.GONE)
                } else {
                    AppLogger.logVerbose(
                        OpenAdManager.TAG + StringDecoder.decode("", "")
                    )
                    dismiss()
                }
            }
        }
        timer!!.start()
    }

}
