/*
 * Shows the launch screen. It inflates a layout with two Lottie views, applies a dark or light
 * theme, hides the system bars and plays an animation while a main-thread Handler times the
 * hand-off. onCreate schedules a hide message after a duration taken from the flag source; that
 * message schedules a show message 500 ms later, and the show message calls navigateToNextScreen.
 * Ad code can call prepare to cancel both messages and then drive the flow itself through
 * showSplashAd and proceedAfterAd. Navigation requested while paused is deferred through
 * pendingNavigate, which survives recreation and is acted on in onResume.
 */
package whatsapp.scan.whatscan.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.n0_2;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.emoji2.text.IndexedRunnable;
import androidx.preference.PreferenceManager;

import app.ui2.ViewActionRunner;

import ads.InterstitialAdManager;

import ads.AdComponent;
import ads.AdController;

import app.config2.DelegatingFlagSource;
import app.config2.FlagSource;
import app.feedback.SplashAnimatorListener;
import app.feedback.SplashCallback;
import app.log3.LogWriter;
import app.tool.decode.Decoder;
import app.ui.binding.ToastCustomBinding;
import app.update.UpdateChecker;

import chat.JumpToChatRunnable;

import strings.StringDecoder;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.lib.flutter.encrypt.NativeSplashApi;

import config.ConfigStore;

import whatsapp.scan.whatscan.util.AnalyticsHelper;

import dialog.DefaultPrivacyUrl;
import dialog.OpenStoreListener;

import features.FeatureFlags;

import java.util.Objects;

import launch.DelayedLaunchRunnable;

import app.ui.EventAdapter;

import network.ConnectivityChecker;

import setup.SetupHelper;

import share.ShareHelper;

import store.KeyValueStore;

import views.ViewUtils;

import whatsapp.scan.whatscan.MyApp;
import whatsapp.scan.whatscan.ads.flutter.ActivityExtendKt;
import whatsapp.scan.whatscan.base.event.Event;
import whatsapp.scan.whatscan.ui.activity.subscribe.SubscribeActivity;
import whatsapp.scan.whatscan.util.AppLogger;
import whatsapp.scan.whatscan.util.SharedPrefs;
import whatsapp.scan.whatscan.util.WhatScanPolicyUtils;
import whatsapp.scan.whatscan.view.LottieNoSaveView;
import whatsapp.web.whatscan.whatsweb.qrscan.R;

@SuppressLint("CustomSplashScreen")
public class SplashActivity extends AppCompatActivity implements NativeSplashApi {
    public static final int INITIAL_CODE = 0;
    /**
     * Handler message codes: MSG_HIDE_SPLASH leads to MSG_SHOW_AD, MSG_PROGRESS_UPDATE re-posts
     * itself until done, and MSG_AD_FALLBACK is the ten-second ad timeout.
     */
    private static final int MSG_SHOW_AD = 100;
    private static final int MSG_HIDE_SPLASH = 102;
    private static final int MSG_PROGRESS_UPDATE = 103;
    private static final int MSG_AD_FALLBACK = 104;
    /**
     * Wall-clock time recorded when the timed hand-off is scheduled in onCreate.
     */
    public long startTimeMillis;
    /**
     * Delay before MSG_HIDE_SPLASH fires, read from the flag source's getDuration.
     */
    public long splashDelayMillis;
    /**
     * Grows by one on each MSG_PROGRESS_UPDATE tick and stops re-posting at 100; when
     * totalDelayMillis is zero or less it jumps straight to 100.
     */
    public int progress = 0;
    public long totalDelayMillis = 0;
    public boolean adReady = false;
    /**
     * True when the stored config value is absent for a returning user; the MSG_AD_FALLBACK
     * message only loads the splash ad if this is still true when it fires.
     */
    public boolean timeoutFallback = false;
    /**
     * Set when navigation is asked for while paused, and saved in the instance state; when it is
     * true on recreation, the loading animation is hidden and no timer starts, and onResume
     * navigates.
     */
    public boolean pendingNavigate = false;
    /**
     * Only restored from and saved to the instance state here; onResume navigates when it is set.
     */
    public boolean pendingRestore = false;
    /**
     * Read by navigateToNextScreen to decide whether to defer.
     */
    public boolean isPaused = false;
    public boolean hasWindowFocus = false;
    /**
     * True on SDK 30 to 32 for four matched manufacturers; it makes showSplashAd wait for window
     * focus and add a delay.
     */
    public boolean isSpecialDevice = false;
    /**
     * Set by showSplashAd when it has to wait for focus; onWindowFocusChanged then starts the
     * delayed task.
     */
    public boolean pendingAdDisplay = false;

    public ToastCustomBinding binding;

    /**
     * Bound to the main looper, so every message below runs on the UI thread; onDestroy removes
     * all four codes.
     */
    public final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            int code = message.what;
            switch (code) {
                case MSG_SHOW_AD:
                    SplashActivity.this.navigateToNextScreen();
                    break;
                case MSG_HIDE_SPLASH:
                    // Removing first means a repeated hide message restarts the 500 ms wait
                    // instead of queueing a second navigation.
                    SplashActivity.this.handler.removeMessages(MSG_SHOW_AD);
                    SplashActivity.this.handler.sendEmptyMessageDelayed(MSG_SHOW_AD, 500L);
                    break;
                case MSG_PROGRESS_UPDATE:
                    SplashActivity that = SplashActivity.this;
                    // Tick spacing is total/100: for 3000 ms each tick waits 30 ms, and 100 ticks
                    // cover about 3000 ms; totals under 100 give a spacing of 0, so the ticks run
                    // back to back.
                    long total = that.totalDelayMillis;
                    if (total <= 0L) {
                        that.progress = 100;
                    } else {
                        that.progress++;
                    }
                    if (that.progress < 100) {
                        sendEmptyMessageDelayed(MSG_PROGRESS_UPDATE, total / 100);
                    }
                    break;
                case MSG_AD_FALLBACK:
                    if (SplashActivity.this.timeoutFallback) {
                        AppLogger.logDebug(StringDecoder.decode("", ""));
                        // The ad load result is delivered to SplashCallback, which holds this
                        // activity.
                        ConfigStore.getInstance().loadSplashAd(MyApp.instance, new SplashCallback(SplashActivity.this));
                    }
            }
        }
    };
    /**
     * Set after finish() in navigateToNextScreen.
     */
    public boolean hasNavigated = false;
    /**
     * Set by proceedAfterAd when it takes the no-ad branch.
     */
    public boolean delayedLaunched = false;
    /** The splash ad step has run. */
    public boolean started = false;

    /** The splash ad step takes over: the timed hand-on to the next screen waits for its result. */
    public void prepare() {
        // Both messages are cleared, because a hide message that already ran has queued a show
        // message that would navigate on its own.
        handler.removeMessages(MSG_HIDE_SPLASH);
        handler.removeMessages(MSG_SHOW_AD);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        // The splash only runs as the bottom activity of its task; otherwise it finishes before
        // any view, binding or timer is set up, so binding stays null.
        if (!isTaskRoot()) {
            AppLogger.logDebug(StringDecoder.decode("", ""));
            finish();
            return;
        }

        SharedPrefs.getInstance().putBoolean2(this, StringDecoder.decode("", ""), false);

        // SetupHelper.init shares this try with checkUpdate, so if init throws, the update check
        // is skipped; either failure is only logged and startup continues.
        try {
            UpdateChecker.UpdateInfo info = new UpdateChecker.UpdateInfo();
            info.serverUrl = StringDecoder.decode("", "");
            SetupHelper.init();
            UpdateChecker.checkUpdate(this, info);
        } catch (Exception e) {
            AppLogger.logError(e);
        }

        AppLogger.logDebug(StringDecoder.decode("", ""));

        boolean restore = false;

        // The bundle is non-null only when the activity is recreated; both flags come back from
        // the keys written in onSaveInstanceState.
        if (bundle != null) {
            this.pendingNavigate = bundle.getBoolean(StringDecoder.decode("", ""));
            restore = bundle.getBoolean(StringDecoder.decode("", ""));
        }

        this.pendingRestore = restore;
        String decoded = KeyValueStore.get(null).getString(StringDecoder.decode("", ""), "");

        AppLogger.logWithThread(StringDecoder.decode("", "") + decoded);

        View layout = getLayoutInflater().inflate(R.layout.activity_splash, null, false);

        int id = R.id.iv_loading;
        // findChildViewById can return null; leaving either if falls through to the throw at the
        // end, with id naming the view that was not found.
        LottieNoSaveView frame = (LottieNoSaveView) ViewUtils.findChildViewById(layout, id);

        if (frame != null) {
            id = R.id.progress;
            LottieNoSaveView progressView = (LottieNoSaveView) ViewUtils.findChildViewById(layout, id);

            if (progressView != null) {
                binding = new ToastCustomBinding((ConstraintLayout) layout, frame, progressView, 0);

                // Fullscreen and FEATURE_NO_TITLE (1) are applied only when not resuming a
                // deferred navigation; requestWindowFeature has to run before setContentView.
                if (!pendingNavigate) {
                    try {
                        requestWindowFeature(1);
                        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    } catch (Exception e) {
                        AppLogger.logError(e);
                    }
                }

                try {
                    // API 28 introduced cutout modes; mode 1 lets the layout extend into the
                    // short-edge cutout, together with a translucent status bar.
                    if (Build.VERSION.SDK_INT >= 28) {
                        WindowManager.LayoutParams lp = getWindow().getAttributes();
                        lp.layoutInDisplayCutoutMode = 1;
                        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                        getWindow().setAttributes(lp);
                    }
                } catch (Exception e) {
                    AppLogger.logError(e);
                }

                // The stored dark-mode setting picks the theme; the same check later picks the
                // animation and the background colour.
                boolean darkMode = ConnectivityChecker.getInstance(this).isDarkTheme();

                if (darkMode) {
                    setTheme(R.style.BaseDarkTheme);
                } else {
                    setTheme(R.style.BaseLightTheme);
                }

                setContentView((ConstraintLayout) binding.root);
                Objects.requireNonNull(NativeSplashApi.INSTANCE);
                StringDecoder.decode("", "");
                // Registers this activity as the current NativeSplashApi instance; onDestroy sets
                // it back to null so the static field does not hold a destroyed activity.
                NativeSplashApi.Companion.instance = this;

                WindowInsetsControllerCompat compat = new WindowInsetsControllerCompat(getWindow(), (ConstraintLayout) binding.root);
                // Type mask 7 covers the status bars, navigation bars and caption bar; behaviour 2
                // lets a swipe show the bars transiently.
                compat.hide(7);
                compat.setSystemBarsBehavior(2);

                boolean decoded2;

                // When Decoder has not loaded, onCreate logs an analytics event, shows a
                // non-cancelable dialog pointing to the store page and returns with no animation
                // or timer, so the dialog buttons are the only way on.
                if (!Decoder.loaded) {
                    Context ctx = getApplicationContext();
                    String pkg = getPackageName();
                    String evt = StringDecoder.decode("", "");
                    String[] n = new String[]{
                            StringDecoder.decode("", ""),
                            StringDecoder.decode("", "")
                    };
                    Object[] v = new Object[]{"load zoe error", pkg};
                    if (ctx != null && AnalyticsHelper.isEnabled(ctx)) {
                        try {
                            Bundle b = new Bundle();

                            // Names and values are paired by index; each value must be a String or
                            // a Long to be added, and a value of any other type is silently
                            // skipped.
                            for (int i = 0; i < n.length; i++) {
                                if (v[i] instanceof String) {
                                    b.putString(AnalyticsHelper.toKey(n[i]), AnalyticsHelper.toValue((String) v[i]));
                                } else if (v[i] instanceof Long) {
                                    b.putLong(AnalyticsHelper.toKey(n[i]), ((Long) v[i]).longValue());
                                }
                            }

                            FirebaseAnalytics.getInstance(ctx).logEvent(AnalyticsHelper.toKey(evt), b);

                        } catch (Throwable th) {
                            // An analytics failure is only printed, and the dialog below still
                            // shows.
                            th.printStackTrace();
                        }
                    }

                    AlertDialog.Builder b2 = new AlertDialog.Builder(this);
                    b2.setMessage(R.string.install_from_play);
                    b2.setPositiveButton(R.string.ok,
                            new OpenStoreListener(
                                    "https://play.google.com/store/apps/details?id=whatsapp.web.whatscan.whatsweb.qrscan",
                                    this));
                    b2.setNegativeButton(R.string.cancel, new DefaultPrivacyUrl());
                    AlertDialog.Builder dialog = b2;
                    dialog.setCancelable(false);
                    dialog.create().show();
                    decoded2 = false;
                } else {
                    decoded2 = true;
                }

                if (!decoded2) {
                    return;
                }

                // When a deferred navigation is being restored, only the loading view is hidden;
                // onResume performs the navigation.
                if (pendingNavigate) {
                    ((LottieNoSaveView) binding.frame).setVisibility(View.GONE);
                } else {
                    // On a fresh start only: if logging is in state 1 and a stored flag is set,
                    // logging is switched to state 0, with a log entry before and after.
                    if (bundle == null) {
                        String name = LogWriter.logFileName;
                        String key = StringDecoder.decode("", "");
                        if (LogWriter.enabledState == 1) {
                            String encoded = ShareHelper.keyFor(key);
                            if (SharedPrefs.getInstance().getPreferences(this).getBoolean(encoded, false)) {
                                AppLogger.logPair(LogWriter.logFileName, StringDecoder.decode("", ""));
                                LogWriter.enabledState = 0;
                                AppLogger.logPair(LogWriter.logFileName, StringDecoder.decode("", ""));
                            }
                        }
                    }

                    if (LogWriter.isEnabled()) {
                        Event.getInstance().register(this, new EventAdapter(this, 16),
                                StringDecoder.decode("", ""));
                    }

                    String manufacturer = Build.MANUFACTURER;

                    boolean conds = false;
                    int sdk = Build.VERSION.SDK_INT;

                    // The SDK range is inclusive (30 to 32), and the manufacturer is compared
                    // without regard to case against four names.
                    if (sdk >= 30 && sdk <= 32) {
                        if (StringDecoder.decode("", "").equalsIgnoreCase(manufacturer)
                                || StringDecoder.decode("", "").equalsIgnoreCase(manufacturer)
                                || StringDecoder.decode("", "").equalsIgnoreCase(manufacturer)
                                || StringDecoder.decode("", "").equalsIgnoreCase(manufacturer)) {
                            conds = true;
                        }
                    }

                    isSpecialDevice = conds;

                    ConnectivityChecker check = ConnectivityChecker.getInstance(this);

                    // getInt returns the -100 sentinel when nothing is stored, which makes missing
                    // true; in that case, for a user past first launch, the ad load is retried by
                    // MSG_AD_FALLBACK after 10 s.
                    if (!check.isFirstLaunch(this)) {
                        boolean missing = ConfigStore.getInstance()
                                .getInt(this, StringDecoder.decode("", ""), -100) == -100;

                        boolean firstLaunch = check.isFirstLaunch(this);

                        AppLogger.logDebug(StringDecoder.decode("", "") + missing
                                + StringDecoder.decode("", "") + firstLaunch);

                        timeoutFallback = missing && !firstLaunch;

                        if (timeoutFallback) {
                            AppLogger.logDebug(StringDecoder.decode("", ""));
                            handler.sendEmptyMessageDelayed(
                                    MSG_AD_FALLBACK,
                                    10000L
                            );
                        }
                    }

                    boolean dark = ConnectivityChecker.getInstance(this).isDarkTheme();

                    ((LottieNoSaveView) binding.frame)
                            .setAnimation(dark ? StringDecoder.decode("", "") : StringDecoder.decode("", ""));

                    ((LottieNoSaveView) binding.text)
                            .setAnimation(StringDecoder.decode("", ""));

                    ((ConstraintLayout) binding.root)
                            .setBackgroundResource(dark ? R.color.black : R.color.white);

                    ((LottieNoSaveView) binding.frame)
                            .addAnimatorListener(new SplashAnimatorListener(this));

                    ((LottieNoSaveView) binding.frame).playAnimation();

                    // The hand-off runs at this duration plus 500 ms: a duration of 3000 navigates
                    // at about 3500 ms unless prepare() cancels it.
                    splashDelayMillis = ((FlagSource) DelegatingFlagSource
                            .getInstance().delegate).getDuration(this);

                    startTimeMillis = System.currentTimeMillis();

                    handler.sendEmptyMessageDelayed(MSG_HIDE_SPLASH, splashDelayMillis);

                    StringDecoder.logEvent(
                            this,
                            StringDecoder.decode("", ""),
                            StringDecoder.decode("", "")
                    );
                }

                return;
            }
        }

        // Reached only when one of the two Lottie views is missing from the layout.
        String missingId = layout.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Objects.requireNonNull(NativeSplashApi.INSTANCE);
        NativeSplashApi.Companion.instance = null;

        // A verbose level raised during the splash is reset to 0 and logged when the activity goes
        // away.
        if (LogWriter.verboseLevel > 0) {
            LogWriter.verboseLevel = 0;
            AppLogger.logPair(LogWriter.logFileName, StringDecoder.decode("", ""));
        }

        // binding is null when onCreate finished early, as it does for a non-root task.
        if (binding != null) {
            Object frame = binding.frame;
            if (frame != null) {
                ((LottieNoSaveView) binding.frame).removeAllAnimatorListeners();
            }
        }

        // Clearing every code keeps navigation or an ad load from running after the activity is
        // destroyed.
        handler.removeMessages(MSG_SHOW_AD);
        handler.removeMessages(MSG_HIDE_SPLASH);
        handler.removeMessages(MSG_PROGRESS_UPDATE);
        handler.removeMessages(MSG_AD_FALLBACK);
    }

    @Override
    public boolean onKeyDown(int i, KeyEvent keyEvent) {
        // Key code 4 is BACK and is consumed, so the splash cannot be dismissed that way; other
        // keys get default handling.
        return (4 == i) || super.onKeyDown(i, keyEvent);
    }

    @Override
    public void onPause() {
        super.onPause();
        isPaused = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        LogWriter.writeLog(this, StringDecoder.decode("", ""));
        isPaused = false;

        // Carries out a navigation that was deferred while paused or that survived recreation.
        if (pendingNavigate || pendingRestore) {
            AppLogger.logDebug(StringDecoder.decode("", ""));
            navigateToNextScreen();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // The keys have to match the ones read back in onCreate for the flags to be restored.
        bundle.putBoolean(StringDecoder.decode("", ""), pendingNavigate);
        bundle.putBoolean(StringDecoder.decode("", ""), pendingRestore);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        hasWindowFocus = hasFocus;
        AppLogger.logDebug(StringDecoder.decode("", ""));

        // Only a special device with an ad waiting acts on focus; one manufacturer gets 2500 ms,
        // the others 1000 ms, before the n0_2 task (code 4) runs.
        if (hasWindowFocus && pendingAdDisplay && isSpecialDevice) {
            String manufacturer = Build.MANUFACTURER;

            long delay = StringDecoder.decode("", "")
                    .equalsIgnoreCase(manufacturer) ? 2500L : 1000L;

            handler.postDelayed(new n0_2(this, 4), delay);
        }
    }

    /**
     * Shows the splash ad, or defers it until the window has focus.
     */
    public void showSplashAd() {
        String msg = StringDecoder.decode("", "");

        AppLogger.logInfo(msg);

        // On the affected devices the ad waits until the window has focus
        if (!hasWindowFocus && isSpecialDevice) {
            pendingAdDisplay = true;
            return;
        }

        // Special devices launch the task 600 ms after resume; other devices launch it as soon as
        // the activity is resumed.
        if (isSpecialDevice) {
            ActivityExtendKt.launchWhenResumeDelayed(
                    this,
                    new DelayedLaunchRunnable(this, 4),
                    600L
            );
        } else {
            ActivityExtendKt.launchWhenResume(this, new ViewActionRunner(this, 5));
        }
    }

    /**
     * With a ready ad, consent is checked and the chat runnable runs on resume; otherwise the
     * IndexedRunnable task is posted 500 ms later on the root view, or runs at once when there is
     * no view.
     */
    public void proceedAfterAd() {
        AppLogger.logInfo(StringDecoder.decode("", ""));

        if (adReady) {
            checkPrivacyConsent();
            ActivityExtendKt.launchWhenResume(this, new JumpToChatRunnable(this, 5));
        } else {
            Runnable task = new IndexedRunnable(this, 6);

            if (binding != null && binding.root != null) {
                ((ConstraintLayout) binding.root)
                        .postDelayed(task, 500L);
            } else {
                task.run();
            }

            delayedLaunched = true;
        }
    }

    /**
     * Opens the consent screen only for a user past first launch who is not in the default flow
     * and has no interstitial ad loaded.
     */
    public final void checkPrivacyConsent() {
        ConnectivityChecker check = ConnectivityChecker.getInstance(this);

        if (check.isFirstLaunch(this)) {
            return;
        }

        StringDecoder.decode("", "");
        String key = StringDecoder.decode("", "");

        boolean flag = FeatureFlags.isEnabled(this);

        boolean valid = flag &&
                ((FlagSource) DelegatingFlagSource.getInstance().delegate).isValid(this);

        int authorStatus = valid
                ? PreferenceManager.getDefaultSharedPreferences(this).getInt(key, 0)
                : 0;

        // When the flag is off or the source is invalid, SetupHelper decides; otherwise a stored 1
        // means default, 2 means not default, and any other value, including the default 0, falls
        // back to SetupHelper.
        boolean isDefaultFlow = !valid
                ? SetupHelper.isDefaultFlow()
                : authorStatus == 1
                ? true
                : authorStatus == 2
                ? false
                : SetupHelper.isDefaultFlow();

        if (isDefaultFlow) {
            return;
        }

        boolean hasAd = InterstitialAdManager.getInstance().ad != null;

        if (!hasAd) {
            StringDecoder.openConsent(this);
        }
    }

    public final void navigateToNextScreen() {
        // While paused, navigation is only recorded; onResume retries it.
        if (isPaused) {
            pendingNavigate = true;
            AppLogger.logDebug(StringDecoder.decode("", ""));
            return;
        }

        checkPrivacyConsent();

        boolean showPolicy = WhatScanPolicyUtils.shouldShowPolicy(this);

        // When the policy has to be shown, the AdController is shown first, if the component has
        // one.
        if (showPolicy) {
            String url = WhatScanPolicyUtils.privacyPolicyUrl;
            AdComponent component =
                    (AdComponent) AdComponent.factory.from(this);

            StringDecoder.decode("", "");

            AdController controller = component.controller;

            if (controller != null) {
                controller.show(this);
            }
        }

        ConnectivityChecker cc =
                ConnectivityChecker.getInstance(this);

        // First launch goes to language choice; otherwise the subscribe screen is shown when the
        // policy is due, and the main screen in all other cases.
        if (cc.isFirstLaunch(this)) {
            startActivity(new Intent(this, LanguageChoiceActivity.class));
        } else {
            if (cc.isFirstLaunch(this)) {
                cc.languageSelected = true;
                cc.themeMode = 2;
                cc.saveState(this, false);
            }

            if (showPolicy) {
                String url = WhatScanPolicyUtils.privacyPolicyUrl;
                SubscribeActivity.launch(
                        this,
                        StringDecoder.decode("", "")
                );
            } else {
                startActivity(new Intent(this, MainActivity.class));
            }
        }

        // The splash always finishes after starting the next screen; pendingNavigate is cleared so
        // a later onResume does not navigate again.
        finish();

        hasNavigated = true;
        pendingNavigate = false;

        String msg = StringDecoder.decode("", "");
        String key = StringDecoder.decode("", "");

        StringDecoder.decode("", "");

        boolean flag = FeatureFlags.isEnabled(this);

        // The default-flow result is resolved the same way as in checkPrivacyConsent and is only
        // logged here.
        boolean valid = flag &&
                ((FlagSource) DelegatingFlagSource.getInstance().delegate).isValid(this);

        int mode = valid
                ? PreferenceManager.getDefaultSharedPreferences(this).getInt(key, 0)
                : 0;

        boolean defaultFlow = !valid
                ? SetupHelper.isDefaultFlow()
                : mode == 1
                ? true
                : mode == 2
                ? false
                : SetupHelper.isDefaultFlow();

        AppLogger.logInfo(msg + defaultFlow);
    }
}
