/*
 * Hosts a WebView session and drives its toolbar, loading and error screens, ads, prompts and
 * permission dialogs around it. initViews builds the WebView through setupWebView and wires click
 * handlers. WebView callbacks then reach back through the WebViewHost methods, which update
 * loginState, uiState and the toolbar. setUiState and updateLoginState share uiState and
 * loginState: a login change that arrives while a loading or error screen is up is stored and
 * replayed when the state returns to Success. Ad timing is coordinated through loadStartTime,
 * lastAdShownTime, adTimeoutMillis and adMinIntervalMillis, which loadWebPage, setMenuVisible and
 * onAdLoaded read and write in turn.
 */
package whatsapp.scan.whatscan.ui.activity.whatsweb;

import android.app.Dialog;
import android.content.ClipData;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LayoutAnimationController;
import android.view.animation.TranslateAnimation;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.preference.PreferenceManager;
import androidx.viewbinding.ViewBinding;

import actions.JumpToChatRunnable;

import app.callback.ViewStateListener;

import share.ShareHelper;

import ads.AdComponent;
import ads.AdController;

import zi.NativeAdManager;

import app.base.BaseBindingActivity;

import callbacks.LoginPageRunnable;

import com.binioter.guideview.GuideBuilder;

import app.config.RemoteConfigManager;

import consent.ConsentPresenter;

import databinding.ActivityWhatsWebBinding;
import app.ui.binding.ProgressStatesBinding;
import app.ui.binding.StatusCardBinding;

import app.db.AppDbHelper;

import strings.StringDecoder;

import app.dialog.HowToUseDialog;
import dialog.NotificationPermissionDialog;
import app.dialog.WhatsWebExitDialog;

import app.config2.DelegatingFlagSource;
import app.config2.FlagSource;

import app.gdpr.GdprHelper;

import integrity.TamperGuard;

import integrity.IntegrityCheck;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import kotlin.text.Charsets;

import app.log3.LogWriter;

import popups.AdPromptDialog;
import web.dialogs.ForceSwitchDialog;
import web.dialogs.GuideSwitchDialog;
import web.dialogs.ModeChoiceDialog;
import web.dialogs.NewVersionTipDialog;
import web.dialogs.WebStyleSettingDialog;
import web.dialogs.WebUpdateFinishDialog;

import app.presenter.BasePresenter;

import runnables.HideErrorRunnable;
import runnables.LoginCompleteRunnable;

import network.ConnectivityChecker;

import standard.DefaultPresenter;

import tasks.PendingAdRunnable;

import app.theme.ThemeCallback;

import views.ViewUtils;

import app.web.DarkThemeStyle;
import web.DelayedRunnable;
import web.DismissListener;
import web.GuideListener;
import web.LayoutChangeListener;
import app.web.LightThemeStyle;
import app.web.NavigationTask;
import web.NotificationDialogListener;
import app.web.ThemeStyle;
import app.web.WebBridge;
import app.web.WebDownloadListener;
import app.web.WebViewHost;
import app.web.WhatsWebChromeClient;
import app.web.NavigationHelper;

import whatsapp.scan.whatscan.MyApp;
import whatsapp.scan.whatscan.ads.openads.OpenAdLoadingDialog;
import whatsapp.scan.whatscan.bean.WaUserBean;
import whatsapp.scan.whatscan.notication.NotificationUtil;
import whatsapp.scan.whatscan.ui.activity.MainActivity;
import whatsapp.scan.whatscan.ui.activity.savedfiles.SavedFilesActivity;
import whatsapp.scan.whatscan.ui.activity.subscribe.SubscribeActivity;
import whatsapp.scan.whatscan.ui.dialog.PermissionRequireDialog;
import whatsapp.scan.whatscan.util.AnalyticsHelper;
import whatsapp.scan.whatscan.util.AppLogger;
import whatsapp.scan.whatscan.util.ApplicationLife;
import whatsapp.scan.whatscan.util.DebouncedClickListener;
import whatsapp.scan.whatscan.util.LanguageUtils;
import whatsapp.scan.whatscan.util.PermissionRequester;
import whatsapp.scan.whatscan.util.RatingPrompt;
import whatsapp.scan.whatscan.util.SharedPrefs;
import whatsapp.scan.whatscan.util.SystemUtils;
import whatsapp.scan.whatscan.util.VersionUtils;
import whatsapp.scan.whatscan.util.WhatScanPolicyUtils;
import whatsapp.web.whatscan.whatsweb.qrscan.R;

/**
 * Hosts the WhatsApp Web session in a WebView.
 */
public class WhatsWebActivity extends BaseBindingActivity implements View.OnClickListener, WebViewHost {
    /**
     * Serves both as the Intent extra key and as the saved-state key. startWebActivity writes true
     * under it, and initViews reads it into launchedFromPush, with a saved bundle overriding the
     * intent value after recreation.
     */
    public static final String EXTRA_LAUNCH_FLAG = StringDecoder.decode("", "");
    /**
     * Static, so it survives across instances until handleNotificationIntent consumes it. It must
     * hold an exact NotificationType constant name, because it is passed to valueOf, which throws
     * IllegalArgumentException on any other string.
     */
    public static String pendingNotificationType = null;
    /**
     * Built in initViews and rebuilt in setRefreshing: a ConsentPresenter when
     * GdprHelper.isConsentRequired() is true, otherwise a DefaultPresenter. setLoadingState and
     * handleBackPressed call into whichever instance is current.
     */
    public BasePresenter webHost;
    public WhatsWebExitDialog exitDialog;
    /**
     * handleBackPressed and finishFlow call a() on this when b() returns true, and
     * handleBackPressed also checks notification permission first in that case.
     */
    public com.binioter.guideview.c_2 guideOverlay;
    /**
     * Tag under which the help dialog is shown and then looked up again, so a HowToUseDialog still
     * held by the fragment manager is reused rather than duplicated.
     */
    public final String fragmentTag = StringDecoder.decode("", "");
    /**
     * Set by reloadPage from the built guide, and checked by handleBackPressed after guideOverlay.
     */
    public com.binioter.guideview.c_2 guideOverlayTip;
    /**
     * Written by setOverlayVisible and returned by isWebReady.
     */
    public boolean isLoggedIn;
    /**
     * The same instance is removed and reposted on every showToastAnim call, so only one pending
     * run exists at a time.
     */
    public final Runnable hideErrorRunnable = new HideErrorRunnable(this, 8);
    /**
     * Maps a title to the script text read from RemoteConfigManager, so setTitle reads remote
     * config once per distinct title with a non-null result.
     */
    public final Map<String, String> scriptCache = new HashMap<>();
    /**
     * Makes the first-login branch of updateLoginState run once per activity instance.
     * dismissDialog also reads it, so the subscribe screen can only be chosen after a login was
     * handled.
     */
    public boolean loginHandled = false;
    public SharedPreferences prefs;
    /**
     * Always updated by updateLoginState, even when the UI is not in Success. setUiState(Success)
     * replays this value so the toolbar catches up.
     */
    public LoginState loginState = LoginState.DEFAULT;
    /**
     * Chooses which of the four screen layouts setUiState applies. loadWebPage and setMenuVisible
     * compare against it to tell a fresh load from one already in progress.
     */
    public WhatsWebUiState uiState = WhatsWebUiState.Success;
    public boolean isDarkTheme = false;
    /**
     * Starts at -1 and is compared with the incoming uiMode in onConfigurationChanged to decide
     * whether the banner background runnables are posted.
     */
    public int lastUiMode = -1;
    public boolean adShown = false;
    public boolean pendingFragmentRefresh = false;
    /**
     * Gate for maybeShowInterstitial. It is set by hideLoading, or by the first login when the
     * guide is about to be shown instead of the logged-in script.
     */
    public boolean pendingInterstitial = false;
    /**
     * Set when loadWebPage starts an ad-backed load. setMenuVisible and onAdLoaded measure elapsed
     * time from it.
     */
    public long loadStartTime = 0;
    /**
     * Time the native ad last reported shown, set in onAdLoaded. Zero means none yet, and
     * setMenuVisible skips the minimum-interval adjustment in that case.
     */
    public long lastAdShownTime = 0;
    /**
     * Default window in ms for the loading-ad screen. initViews replaces it with the flag source
     * value and sets it to 0 when the policy is already accepted.
     */
    public long adTimeoutMillis = 6000;
    /**
     * Minimum ms kept between the ad appearing and pendingAdRunnable running. initViews overwrites
     * this default from the flag source.
     */
    public long adMinIntervalMillis = 3000;
    public long lastLoadTime = 0;
    /**
     * Current value of the animated progress bar, from 0 to 100, advanced by progressHandler.
     */
    public int loadProgress = 0;
    /**
     * Set by setKeepScreenOn and resetState, and returned by isScanning.
     */
    public boolean isReloading = false;
    public boolean analyticsSent = false;
    /**
     * True when the activity was started through startWebActivity (the extra is set to true
     * there). dismissDialog and launchWithAd take a different exit path when it is true.
     */
    public boolean launchedFromPush = false;
    /**
     * Set by finishFlow when the prompt could not be shown at once. onResume shows the prompt and
     * clears it once no open-ad loading dialog is visible.
     */
    public boolean pendingOpenAd = false;
    /**
     * Permission code chosen in the permission dialog. onResume compares it with the decoded
     * permission names after the user returns, then resets it to null.
     */
    public String pendingPermission;
    /**
     * Held between onFileChooserResult and onActivityResult for request 168. It is cleared after
     * one delivery so the same callback is never answered twice.
     */
    public ValueCallback<Uri[]> filePathCallback;
    public WebBridge jsBridge;
    public WhatsWebChromeClient chromeClient;
    public HowToUseDialog dialogFragment;
    public Runnable delayedRunnable = new DelayedRunnable(this, 0);
    public boolean isBannerEnabled = false;
    public ThemeStyle themeController;
    /**
     * Registered on the decor view's ViewTreeObserver in initViews and removed in onDestroy, so it
     * stays attached for the activity's whole lifetime.
     */
    public ViewTreeObserver.OnGlobalLayoutListener layoutListener = new LayoutChangeListener(this);
    public boolean keyboardEnabled = false;
    /**
     * Set at the end of onDestroy. showError, setTitle and loadLocalizedPage check it so late
     * callbacks do not load anything into the torn-down WebView.
     */
    public boolean destroyed = false;
    public PermissionRequireDialog permissionDialog;
    /**
     * Runs on the main looper, so each tick may touch the progress bar view directly.
     */
    public final Handler progressHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Message 103 is a self-repeating tick. loadWebPage clears any queued copy before
            // sending a new one, so two loops never run at once, and onDestroy removes it.
            if (msg.what == 103) {
                loadProgress++;
                ((ActivityWhatsWebBinding) binding).progressStates.loginProgress.progressBar.setProgress(loadProgress);
                // Wraps back to 0 after reaching 100, so the bar cycles instead of stopping. At
                // one step per 40 ms a full sweep takes about 100 × 40 = 4000 ms.
                if (loadProgress >= 100) {
                    loadProgress = 0;
                }
                // Reposting itself keeps the loop alive until removeMessages(103) is called.
                sendEmptyMessageDelayed(103, 40);
            }
        }
    };
    /**
     * Set at the end of every setMenuVisible call. onAdLoaded only reschedules pendingAdRunnable
     * while this is true.
     */
    public boolean adPending = false;

    /** The theme callback of a configuration change: it repaints the banner's background. */
    public interface BannerThemeCallback extends ThemeCallback {
    }

    /**
     * The single scheduled runnable from setMenuVisible. It is kept so later calls and onAdLoaded
     * can cancel and repost it on the decor view.
     */
    public Runnable pendingAdRunnable = null;
    /**
     * Registered on NativeAdManager by loadWebPage when no native ad is ready yet, and cleared in
     * onDestroy. onShown forwards to onAdLoaded, which only acts in the Loading_Ad state.
     */
    public final ViewStateListener adListener = new ViewStateListener() {
        @Override
        public void onHidden() {
        }

        @Override
        public void onShown() {
            WhatsWebActivity.this.onAdLoaded();
        }
    };

    /**
     * Static exit path shared by both buttons of the feedback dialog in handleBackPressed. The
     * session is cleared first when launched through startWebActivity, a preference flag is set,
     * and the ad is shown with a NavigationTask callback that carries finishAfter.
     */
    public static void launchWithAd(WhatsWebActivity activity, boolean finishAfter) {
        if (activity.launchedFromPush) {
            StringDecoder.clearSession(activity);
        }
        SharedPrefs.getInstance().putBoolean2(activity, StringDecoder.decode("", ""), true);
        AdController controller = AdComponent.Companion.getController(activity);
        // finishAfter is true when the feedback dialog was submitted and false when it was
        // cancelled.
        NavigationTask callback = new NavigationTask(activity, finishAfter, 1);
        ((AdComponent) controller).showAd(activity, false, callback);
    }

    /**
     * Launch WhatsWebActivity or fallback to MainActivity
     */
    public static void startWebActivity(Context context) {
        // When SystemUtils reports no usable WebView, MainActivity is opened instead and the extra
        // is not set.
        if (!SystemUtils.isWebViewAvailable(context, true)) {
            context.startActivity(new Intent(context, MainActivity.class));
            return;
        }
        Intent intent = new Intent(context, WhatsWebActivity.class);
        intent.putExtra(EXTRA_LAUNCH_FLAG, true);
        context.startActivity(intent);
    }

    @Override
    public boolean isWebReady() {
        return isLoggedIn;
    }

    @Override
    public void loadUrl(String url) {
        // Acts only on URLs with the decoded prefix. It shows the refresh button, resets the login
        // state to DEFAULT and starts a new load through loadWebPage. Other URLs and null are
        // ignored.
        if (url != null && url.startsWith(StringDecoder.decode("", ""))) {
            ((ActivityWhatsWebBinding) binding).refreshButton.setVisibility(View.VISIBLE);
            updateLoginState(LoginState.DEFAULT);
            loadWebPage();
        }
    }

    @Override
    public ActivityWhatsWebBinding getBinding() {
        return (ActivityWhatsWebBinding) binding;
    }

    @Override
    public void setMenuVisible(boolean b) {
        AppLogger.logDebug(StringDecoder.decode("", ""));

        // Decides when pendingAdRunnable runs. It is posted at once when not in Loading_Ad, no ad
        // view is in the container yet and b is true. While in Loading_Ad the post is deferred to
        // the end of the ad window, and every other case posts at once as well.
        boolean isLoadingAd = uiState == WhatsWebUiState.Loading_Ad;
        if (pendingAdRunnable != null) {
            // Cancels any earlier schedule so only the runnable built below can fire.
            getWindow().getDecorView().removeCallbacks(pendingAdRunnable);
        }

        pendingAdRunnable = new PendingAdRunnable(this, b, 1);
        // A non-empty ad container means an ad is already on screen.
        boolean alreadyShowing = ((ActivityWhatsWebBinding) binding).progressStates.loginProgress.adContainer.getChildCount() != 0;

        if (!isLoadingAd && !alreadyShowing && b) {
            AppLogger.logDebug(StringDecoder.decode("", ""));
            getWindow().getDecorView().post(pendingAdRunnable);
        } else {
            if (isLoadingAd) {
                long now = System.currentTimeMillis();
                long elapsed = now - loadStartTime;
                // Remaining part of the ad window. For example, with adTimeoutMillis 6000 and 2000
                // ms elapsed since loadStartTime, delay is 4000.
                long delay = adTimeoutMillis - elapsed;
                AppLogger.logDebug(StringDecoder.decode("", "") + delay + StringDecoder.decode("", "") + elapsed + StringDecoder.decode("", "") + lastAdShownTime);
                if (lastAdShownTime != 0) {
                    long sinceLast = now - lastAdShownTime;
                    // Stretches the delay so the runnable fires at least adMinIntervalMillis after
                    // the ad appeared. With 5500 ms elapsed the delay is 500; if the ad appeared
                    // 1000 ms ago, 1000 + 500 ≤ 3000, so delay becomes 3000 − 1000 = 2000.
                    if (sinceLast + delay <= adMinIntervalMillis) {
                        delay = adMinIntervalMillis - sinceLast;
                    }
                }
                // A zero or negative delay, such as when adTimeoutMillis is 0, posts without
                // waiting.
                if (delay > 0) {
                    getWindow().getDecorView().postDelayed(pendingAdRunnable, delay);
                } else {
                    getWindow().getDecorView().post(pendingAdRunnable);
                }
            } else {
                getWindow().getDecorView().post(pendingAdRunnable);
            }
        }
        // Tells onAdLoaded that a schedule exists which it may push back.
        adPending = true;
    }

    @Override
    public WebBridge getContentBinding() {
        return jsBridge;
    }

    @Override
    public BasePresenter getPresenter() {
        return webHost;
    }

    @Override
    public void refreshPage() {
        WebUpdateFinishDialog dialog = new WebUpdateFinishDialog(this);
        dialog.show();
    }

    @Override
    public void hideLoading() {
        // Only arms pendingInterstitial, so the next maybeShowInterstitial call may show the
        // rating prompt.
        pendingInterstitial = true;
    }

    @Override
    public void setDarkTheme(boolean value, boolean persist) {
        // Stored before anything else so isDarkTheme reflects the new value during the calls
        // below.
        this.isDarkTheme = value;
        AppLogger.logDebug(StringDecoder.decode("", "") + value);
        // Pushes the matching theme script into the page through showError, which does nothing
        // when the preference gate is off or after destroy.
        if (value) {
            showError(getString(R.string.js_dark_theme));
        } else {
            showError(getString(R.string.js_light_theme));
        }
        // Swaps themeController to the matching style object when the darkness changed.
        switchKeyboardView(value);
        if (persist) {
            ConnectivityChecker instance = ConnectivityChecker.getInstance(this);
            // Maps dark to 2 and light to 1, which are AppCompatDelegate MODE_NIGHT_YES and
            // MODE_NIGHT_NO. The 0 case would follow the system (-1).
            instance.themeMode = value ? 2 : 1;
            int mode = instance.themeMode;
            if (mode == 2) {
                AppCompatDelegate.setDefaultNightMode(2);
            } else if (mode == 1) {
                AppCompatDelegate.setDefaultNightMode(1);
            } else if (mode == 0) {
                AppCompatDelegate.setDefaultNightMode(-1);
            }
            // Persists the changed themeMode. Calls with persist false, from initViews and
            // setUiState, only repaint.
            ConnectivityChecker.getInstance(this).saveState(this, false);
        }
    }

    @Override
    public void showError(String content) {
        // Returns early after destroy and when the decoded preference is false (it defaults to
        // true). Empty content is skipped as well.
        if (this.destroyed) {
            return;
        }
        if (!prefs.getBoolean(StringDecoder.decode("", ""), true)) {
            return;
        }
        // Formats content into the js_url string resource and loads the result into the WebView.
        // setTitle uses the same template through evaluateJavascript.
        if (!TextUtils.isEmpty(content)) {
            ((ActivityWhatsWebBinding) binding).webView.loadUrl(getString(R.string.js_url, content), null);
        }
    }

    @Override
    public void setFlashEnabled(boolean flag) {
        this.adShown = flag;
    }

    @Override
    public void reloadPage() {
        // Shows the saved-files guide at most once. It is skipped when the decoded preference is
        // false or while the error status card is visible.
        if (!SharedPrefs.getInstance().getPreferences(this).getBoolean(StringDecoder.decode("", ""), true)) {
            return;
        }
        if (((ActivityWhatsWebBinding) binding).statusCard.getRoot().getVisibility() == View.VISIBLE) {
            // No need to show guide if status card is visible
            return;
        }
        // The flag is cleared before the guide is built, so a second call never builds it again,
        // even if showing fails.
        SharedPrefs.getInstance().putBoolean2(this, StringDecoder.decode("", ""), false);
        // The builder is aimed at savedFilesButton and given the cm_dp_6 dimension and a
        // GuideListener. The built result is stored in guideOverlayTip so handleBackPressed can
        // reach it.
        GuideBuilder afterBuilder = new GuideBuilder();
        afterBuilder.h(((ActivityWhatsWebBinding) binding).savedFilesButton);
        afterBuilder.c(150);
        afterBuilder.f((int) getResources().getDimension(R.dimen.cm_dp_6));
        afterBuilder.d(false);
        afterBuilder.e(1);
        afterBuilder.a(new GuideListener());
        guideOverlayTip = afterBuilder.b();
        guideOverlayTip.d(this);
    }

    @Override
    public void setLoadingState(boolean loading) {
        // Stores the flag in keyboardEnabled. When it turns false, maybeShowInterstitial runs (and
        // bumps the shared counter) before the presenter is told.
        this.keyboardEnabled = loading;
        AppLogger.logDebug(StringDecoder.decode("", "") + loading);
        if (!keyboardEnabled) {
            maybeShowInterstitial();
        }
        // Forwards the same flag to the current presenter, so setRefreshing's replacement
        // presenter receives later updates.
        webHost.setActive(keyboardEnabled);
    }

    @Override
    public void finishActivity() {
        WebStyleSettingDialog dialog = new WebStyleSettingDialog(this);
        dialog.show();
    }

    @Override
    public void onFileChooserResult(ValueCallback<Uri[]> callback, Intent startIntent) {
        // Only the callback is kept. onActivityResult answers it when request 168 comes back.
        this.filePathCallback = callback;
        startIntent.getType();
    }

    @Override
    public void updateLoginState(LoginState state) {
        // Records the state, then refreshes toolbar buttons, banner, guide and first-login
        // bookkeeping, but only in the Success screen. Other screens return after storing
        // loginState, and setUiState replays it later.
        AppLogger.logDebug(StringDecoder.decode("", "") + state.name());
        this.loginState = state;
        if (this.uiState != WhatsWebUiState.Success) {
            return;
        }
        // LOGIN shows the keyboard, saved-files and settings buttons and hides the help button.
        // Every other state does the opposite, and the refresh button is visible in both.
        boolean logged = state == LoginState.LOGIN;
        ((ActivityWhatsWebBinding) binding).keyboardButton.setVisibility(logged ? View.VISIBLE : View.GONE);
        ((ActivityWhatsWebBinding) binding).savedFilesButton.setVisibility(logged ? View.VISIBLE : View.GONE);
        ((ActivityWhatsWebBinding) binding).settingsButton.setVisibility(logged ? View.VISIBLE : View.GONE);
        setBannerVisibility(logged ? View.GONE : View.VISIBLE);
        ((ActivityWhatsWebBinding) binding).refreshButton.setVisibility(View.VISIBLE);
        boolean needsShowGuide = false;
        if (logged) {
            // The first time a logged-in page is seen (the decoded preference is still false), a
            // LoginPageRunnable is posted 300 ms later and the logged-in script below is held
            // back.
            if (!SharedPrefs.getInstance().getPreferences(this).getBoolean(StringDecoder.decode("", ""), false)) {
                ((ActivityWhatsWebBinding) binding).rootView.postDelayed(new LoginPageRunnable(this, 8), 300);
                needsShowGuide = true;
            }
        }
        // On login, an open help dialog is dismissed. If dismissSafely reports failure,
        // pendingFragmentRefresh makes onResume try again. When logged out, the back button
        // returns and the container padding is reset.
        if (logged && dialogFragment != null && dialogFragment.isVisible()) {
            if (!dialogFragment.dismissSafely()) {
                pendingFragmentRefresh = true;
            }
        } else if (!logged) {
            ((ActivityWhatsWebBinding) binding).backButton.setVisibility(View.VISIBLE);
            ((ActivityWhatsWebBinding) binding).reWebContainer.setPadding(0, 0, 0, 0);
        }
        // One-time login block. It sends the logged-in script or arms pendingInterstitial, writes
        // a log, counts the login day and sends analytics.
        if (logged && !loginHandled) {
            loginHandled = true;
            if (!needsShowGuide) {
                showError(getString(R.string.js_logged_in));
            } else {
                pendingInterstitial = true;
            }
            LogWriter.writeLog(this, StringDecoder.decode("", ""));
            maybeShowInterstitial();
            // Counts distinct calendar days with a login. A stored 0 falls on the epoch day, which
            // never matches today, so the first login gives dayCount 1, a later day gives 2, and
            // the event fires only on reaching exactly 2.
            int dayCount = SharedPrefs.getInstance().getPreferences(this).getInt(StringDecoder.decode("", ""), 0);
            long lastDay = SharedPrefs.getInstance().getPreferences(this).getLong(StringDecoder.decode("", ""), 0);
            Calendar c2 = Calendar.getInstance();
            Calendar today = Calendar.getInstance();
            c2.setTimeInMillis(lastDay);
            // Same day means equal year, month and day of month in the default time zone. Two
            // logins at 23:59 and 00:01 therefore count as two days.
            boolean sameDay = c2.get(Calendar.YEAR) == today.get(Calendar.YEAR) && c2.get(Calendar.MONTH) == today.get(Calendar.MONTH) && c2.get(Calendar.DAY_OF_MONTH) == today.get(Calendar.DAY_OF_MONTH);
            if (!sameDay) {
                dayCount++;
                SharedPrefs.getInstance().putInt2(this, StringDecoder.decode("", ""), dayCount);
                SharedPrefs.getInstance().putLong2(this, StringDecoder.decode("", ""), today.getTimeInMillis());
                if (dayCount == 2) {
                    AnalyticsHelper.logEvent(this, StringDecoder.decode("", ""));
                }
            }
            StringDecoder.trackEvent(this, StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            // analyticsSent is saved in onSaveInstanceState and restored in initViews, so this
            // event fires once across recreations of the same task.
            if (!analyticsSent) {
                analyticsSent = true;
                AnalyticsHelper.logEventWithValue(this, StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            }
        }
    }

    @Override
    public void startScan() {
        // Resets the login state here and on the bridge, so the next LOGIN report counts as a new
        // transition. keyboardEnabled is cleared too.
        loginState = LoginState.DEFAULT;
        keyboardEnabled = false;
        if (jsBridge != null) {
            jsBridge.loginState = LoginState.DEFAULT;
        }
    }

    @Override
    public void showGuide() {
        NewVersionTipDialog dialog = new NewVersionTipDialog(this);
        dialog.show();
    }

    @Override
    public boolean isScanning() {
        // Returns the flag set by setKeepScreenOn and resetState.
        return isReloading;
    }

    @Override
    public boolean isDarkTheme() {
        return isDarkTheme;
    }

    @Override
    public void showMessage(int resId, boolean long_) {
        // Delegates to the current style object, which switchKeyboardView replaces on theme
        // changes.
        themeController.showToast(resId, long_);
    }

    @Override
    public void dismissDialog() {
        // Leaves the screen. The normal path may show the subscribe screen or an ad and then
        // finishes at once. When launched through startWebActivity, the session is cleared and the
        // ad is shown with a LoginCompleteRunnable, without calling finish here.
        if (launchedFromPush) {
            StringDecoder.clearSession(this);
        }
        if (!launchedFromPush) {
            boolean showSubscribe = SharedPrefs.getInstance().getPreferences(this).getBoolean(StringDecoder.decode("", ""), true);
            boolean purchased = ShareHelper.isAdFree(this);
            // Subscribe is chosen only when the preference is still true, a login was handled, the
            // policy is not accepted and the user is not ad-free. Any false condition falls
            // through to a plain ad.
            if (showSubscribe && loginHandled && !WhatScanPolicyUtils.isPolicyAccepted(this) && !purchased) {
                // Clearing the flag first makes the subscribe screen appear at most once, until
                // something sets the flag again.
                SharedPrefs.getInstance().putBoolean2(this, StringDecoder.decode("", ""), false);
                SubscribeActivity.launch(this, StringDecoder.decode("", ""));
            } else {
                ((AdComponent) AdComponent.Companion.getController(this)).showAd(this, false, null);
            }
            // finish runs right after starting the subscribe screen or the ad, so the activity
            // does not wait for either.
            finish();
        } else {
            // The ad call passes true as its second argument here, unlike the false used on the
            // normal path.
            SharedPrefs.getInstance().putBoolean2(this, StringDecoder.decode("", ""), true);
            AdController controller = AdComponent.Companion.getController(this);
            LoginCompleteRunnable callback = new LoginCompleteRunnable(this, 8);
            ((AdComponent) controller).showAd(this, true, callback);
        }
    }

    @Override
    public void loadLocalizedPage() {
        // Builds a language tag from the system locale, not the app's own locale, and loads the
        // decoded base URL with that tag appended.
        Locale locale;
        try {
            // API 24 added the locale list, so its first entry is used there; older systems use
            // the single deprecated locale field. Any exception falls back to Locale.getDefault().
            if (Build.VERSION.SDK_INT >= 24) {
                locale = Resources.getSystem().getConfiguration().getLocales().get(0);
            } else {
                locale = Resources.getSystem().getConfiguration().locale;
            }
        } catch (Exception e) {
            AppLogger.logError(e);
            locale = Locale.getDefault();
        }
        String language = locale.getLanguage();
        // The country is appended after a decoded separator only when it is non-empty. For
        // example, language en with country GB gives en, the separator, then GB; language en with
        // no country gives just en.
        String languageTag = !TextUtils.isEmpty(locale.getCountry())
                ? new StringBuilder().append(language).append(StringDecoder.decode("", ""))
                .append(locale.getCountry()).toString() : language;
        String url = StringDecoder.decode("", "") + languageTag;
        // After destroy the URL is built but not loaded.
        if (destroyed) {
            AppLogger.logDebug(StringDecoder.decode("", ""));
            return;
        }
        ((ActivityWhatsWebBinding) binding).webView.loadUrl(url);
    }

    @Override
    public ViewBinding createBinding(LayoutInflater inflater) {
        // 16 is WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE, so the window resizes when
        // the keyboard opens. It is set before inflation.
        getWindow().setSoftInputMode(16);
        View inflate = inflater.inflate(R.layout.activity_whatsweb, null, false);
        int i = R.id.fl_back;
        // Each required view is looked up in turn. The id being looked up is stored in i
        // beforehand, so when a lookup returns null the exception below can name that resource.
        FrameLayout flBack = (FrameLayout) ViewUtils.findChildViewById(inflate, R.id.fl_back);
        missingView:
        {
            if (flBack != null) {
                i = R.id.fl_container;
                FrameLayout flContainer = (FrameLayout) ViewUtils.findChildViewById(inflate, R.id.fl_container);
                if (flContainer != null) {
                    i = R.id.include_error_view;
                    View errorView = ViewUtils.findChildViewById(inflate, R.id.include_error_view);
                    if (errorView != null) {
                        int i2 = R.id.fl_retry;
                        FrameLayout flRetry = (FrameLayout) ViewUtils.findChildViewById(errorView, R.id.fl_retry);
                        if (flRetry != null) {
                            i2 = R.id.iv_no_wifi;
                            AppCompatImageView ivNoWifi = (AppCompatImageView) ViewUtils.findChildViewById(errorView, R.id.iv_no_wifi);
                            if (ivNoWifi != null) {
                                i2 = R.id.tv_error_message;
                                TextView tvErrorMessage = (TextView) ViewUtils.findChildViewById(errorView, R.id.tv_error_message);
                                if (tvErrorMessage != null) {
                                    // The error card's three children are bound into a
                                    // StatusCardBinding once they are all found. From here on, i
                                    // tracks the outer views again.
                                    StatusCardBinding statusCard = new StatusCardBinding((ConstraintLayout) errorView, flRetry, ivNoWifi, tvErrorMessage);
                                    i = R.id.iv_back;
                                    ImageView backButton = (ImageView) ViewUtils.findChildViewById(inflate, R.id.iv_back);
                                    if (backButton != null) {
                                        i = R.id.iv_help2;
                                        ImageView helpButton = (ImageView) ViewUtils.findChildViewById(inflate, R.id.iv_help2);
                                        if (helpButton != null) {
                                            i = R.id.iv_keyboard;
                                            ImageView keyboardButton = (ImageView) ViewUtils.findChildViewById(inflate, R.id.iv_keyboard);
                                            if (keyboardButton != null) {
                                                i = R.id.iv_refresh;
                                                ImageView refreshButton = (ImageView) ViewUtils.findChildViewById(inflate, R.id.iv_refresh);
                                                if (refreshButton != null) {
                                                    i = R.id.iv_saved_files;
                                                    ImageView savedFilesButton = (ImageView) ViewUtils.findChildViewById(inflate, R.id.iv_saved_files);
                                                    if (savedFilesButton != null) {
                                                        i = R.id.iv_setting_more;
                                                        ImageView settingsButton = (ImageView) ViewUtils.findChildViewById(inflate, R.id.iv_setting_more);
                                                        if (settingsButton != null) {
                                                            i = R.id.keyboard_blocked;
                                                            LinearLayout keyboardBlocked = (LinearLayout) ViewUtils.findChildViewById(inflate, R.id.keyboard_blocked);
                                                            if (keyboardBlocked != null) {
                                                                i = R.id.ll_banner_ad;
                                                                LinearLayout bannerAd = (LinearLayout) ViewUtils.findChildViewById(inflate, R.id.ll_banner_ad);
                                                                if (bannerAd != null) {
                                                                    i = R.id.ll_tool_bar;
                                                                    ConstraintLayout toolBar = (ConstraintLayout) ViewUtils.findChildViewById(inflate, R.id.ll_tool_bar);
                                                                    if (toolBar != null) {
                                                                        i = R.id.progress;
                                                                        View progress = ViewUtils.findChildViewById(inflate, R.id.progress);
                                                                        if (progress != null) {
                                                                            ProgressStatesBinding progressStates = ProgressStatesBinding.bind(progress);
                                                                            i = R.id.re_web;
                                                                            LinearLayoutCompat reWebContainer = (LinearLayoutCompat) ViewUtils.findChildViewById(inflate, R.id.re_web);
                                                                            if (reWebContainer != null) {
                                                                                i = R.id.tv_title;
                                                                                TextView tvTitle = (TextView) ViewUtils.findChildViewById(inflate, R.id.tv_title);
                                                                                if (tvTitle != null) {
                                                                                    i = R.id.tv_toast;
                                                                                    TextView toastText = (TextView) ViewUtils.findChildViewById(inflate, R.id.tv_toast);
                                                                                    if (toastText != null) {
                                                                                        i = R.id.webView;
                                                                                        WebView webView = (WebView) ViewUtils.findChildViewById(inflate, R.id.webView);
                                                                                        if (webView != null) {
                                                                                            // The root RelativeLayout is passed twice: as the
                                                                                            // root field and as the rootView used by postDelayed
                                                                                            // calls elsewhere.
                                                                                            return new ActivityWhatsWebBinding(
                                                                                                    (RelativeLayout) inflate,
                                                                                                    flBack,
                                                                                                    flContainer,
                                                                                                    statusCard,
                                                                                                    backButton,
                                                                                                    helpButton,
                                                                                                    keyboardButton,
                                                                                                    refreshButton,
                                                                                                    savedFilesButton,
                                                                                                    settingsButton,
                                                                                                    keyboardBlocked,
                                                                                                    bannerAd,
                                                                                                    toolBar,
                                                                                                    progressStates,
                                                                                                    reWebContainer,
                                                                                                    tvTitle,
                                                                                                    toastText,
                                                                                                    webView,
                                                                                                    (RelativeLayout) inflate
                                                                                            );
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    // Reached when any view after the status card is missing. It
                                    // skips the inner throw and lands on the outer one, which
                                    // reports i.
                                    break missingView;
                                }
                            }
                        }
                        // Reached only when one of the error card's children is missing, so it
                        // reports the child id in i2.
                        throw new NullPointerException(StringDecoder.decode("", "").concat(errorView.getResources().getResourceName(i2)));
                    }
                }
            }
        }
        // Covers a missing fl_back, fl_container or include_error_view, and any view after the
        // status card. The message ends with the resource name of the id in i.
        throw new NullPointerException(StringDecoder.decode("", "").concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        // Stores the flag application-wide, rebuilds the presenter with the same consent rule as
        // initViews, and reloads the localized page.
        SharedPrefs.getInstance().putBoolean2(MyApp.instance, StringDecoder.decode("", ""), refreshing);
        this.webHost = GdprHelper.isConsentRequired() ? new ConsentPresenter(this) : new DefaultPresenter(this);
        loadLocalizedPage();
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // Integrity check; aborts when the comparison fails
        try {
            // Takes the 31 characters at indices 1225 to 1255 of the signature string and compares
            // their UTF-8 bytes with the expected bytes. A signature shorter than 1256 characters
            // throws here and falls into the catch.
            String signature = IntegrityCheck.getSignature(this).substring(1225, 1256);
            GdprHelper.checkNotNull(signature, "this as java.lang.String\u2026ing(startIndex, endIndex)");
            Charset charset = Charsets.UTF_8;
            byte[] actual = signature.getBytes(charset);
            GdprHelper.checkNotNull(actual, "this as java.lang.String).getBytes(charset)");
            byte[] expected = "".getBytes(charset);
            GdprHelper.checkNotNull(expected, "this as java.lang.String).getBytes(charset)");
            // Picks one of two comparisons by whether the current millisecond is even: a prefix
            // comparison up to a random limit, or a full Arrays.equals.
            if (System.currentTimeMillis() % 2 == 0L) {
                // Indices 0 to limit inclusive are compared. With 31 bytes the upper argument is
                // 31 / 2 = 15.
                int limit = IntegrityCheck.random.nextInt(0, actual.length / 2);
                int index = 0;
                int result;
                while (true) {
                    if (index > limit) {
                        result = 134217728;
                        break;
                    }
                    if (actual[index] != expected[index]) {
                        result = 16;
                        break;
                    }
                    index++;
                }
                // Every compared byte matching sets result to 134217728, which equals 0x8000000,
                // so the XOR is 0 and the check passes. The first mismatch sets 16, the XOR is
                // non-zero, and fail() runs.
                if ((result ^ 0x8000000) != 0) {
                    IntegrityCheck.fail();
                    throw null;
                }
            } else if (!Arrays.equals(expected, actual)) {
                IntegrityCheck.fail();
                throw null;
            }
        } catch (Exception e) {
            // Any exception, including the NullPointerException from a throw null above, ends
            // here. fail() is called and another NullPointerException is thrown, so initViews
            // never continues past a failed check.
            e.printStackTrace();
            IntegrityCheck.fail();
            throw null;
        }
        // A second, separate verification runs after the byte comparison succeeds.
        TamperGuard.verify(this);
        if (getIntent() != null) {
            // The intent value is read first. A saved bundle below overrides it, so a recreated
            // activity keeps its original mode.
            launchedFromPush = getIntent().getBooleanExtra(EXTRA_LAUNCH_FLAG, false);
            handleNotificationIntent(getIntent());
        }
        if (savedInstanceState != null) {
            launchedFromPush = savedInstanceState.getBoolean(EXTRA_LAUNCH_FLAG, false);
        }
        // isBannerEnabled must be set before setBannerVisibility, which hides the help button
        // whenever this flag is false.
        isBannerEnabled = ((FlagSource) DelegatingFlagSource.getInstance().delegate).isLoaded(this);
        setBannerVisibility(isBannerEnabled ? View.VISIBLE : View.GONE);
        ConnectivityChecker instance = ConnectivityChecker.getInstance(this);
        // The theme follows the stored dark setting from ConnectivityChecker, and
        // onConfigurationChanged repeats the same choice.
        if (instance.isDarkTheme()) {
            setTheme(R.style.BaseDarkTheme);
        } else {
            setTheme(R.style.BaseLightTheme);
        }
        // Same presenter rule as setRefreshing, chosen once at start-up.
        webHost = GdprHelper.isConsentRequired() ? new ConsentPresenter(this) : new DefaultPresenter(this);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        Window window = getWindow();
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.toolbar_color));
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        // prefs must be assigned before updateKeyboardIcon and setDarkTheme below, because both
        // reach showError, which reads prefs.
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        switchKeyboardView(ConnectivityChecker.getInstance(this).isDarkTheme());
        // The WebView and bridge must exist before the next calls send scripts through showError.
        // switchKeyboardView just above has already created themeController, which loadWebPage and
        // showMessage use.
        setupWebView();

        ((ActivityWhatsWebBinding) binding).backButton.setOnClickListener(this);
        ((ActivityWhatsWebBinding) binding).helpButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                // Reuses a HowToUseDialog already held under fragmentTag, so repeated taps or a
                // recreated activity do not stack copies. Its reference is kept in dialogFragment
                // for updateLoginState and onResume.
                Fragment existingFragment = getSupportFragmentManager().findFragmentByTag(fragmentTag);
                if (existingFragment instanceof HowToUseDialog) {
                    dialogFragment = (HowToUseDialog) existingFragment;
                    AppLogger.logDebug(StringDecoder.decode("", ""));
                } else {
                    dialogFragment = new HowToUseDialog();
                }
                dialogFragment.show(getSupportFragmentManager(), fragmentTag);
                AnalyticsHelper.logEventWithValue(WhatsWebActivity.this, StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            }
        });
        ((ActivityWhatsWebBinding) binding).savedFilesButton.setOnClickListener(this);
        ((ActivityWhatsWebBinding) binding).keyboardButton.setOnClickListener(this);
        ((ActivityWhatsWebBinding) binding).refreshButton.setOnClickListener(this);
        ((FrameLayout) ((ActivityWhatsWebBinding) binding).statusCard.retryButton).setOnClickListener(this);
        ((ActivityWhatsWebBinding) binding).settingsButton.setOnClickListener(this);
        // Applies the stored keyboard and dark settings without toasts and without persisting,
        // since both calls pass false.
        ConnectivityChecker instance2 = ConnectivityChecker.getInstance(this);
        updateKeyboardIcon(instance2.keyboardOn, false);
        setDarkTheme(instance2.isDarkTheme(), false);
        // Both ad timings come from the flag source. A user who has accepted the policy gets
        // adTimeoutMillis 0, so setMenuVisible posts without waiting for the ad window.
        adTimeoutMillis = ((FlagSource) DelegatingFlagSource.getInstance().delegate).getSize(this);
        adMinIntervalMillis = ((FlagSource) DelegatingFlagSource.getInstance().delegate).getTimestamp(this);
        if (WhatScanPolicyUtils.isPolicyAccepted(this)) {
            adTimeoutMillis = 0;
        }
        AppLogger.logDebug(StringDecoder.decode("", "") + adTimeoutMillis + StringDecoder.decode("", ""));
        AppLogger.logDebug(StringDecoder.decode("", "") + adMinIntervalMillis + StringDecoder.decode("", ""));
        // Removed again in onDestroy.
        getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        AdController adsController = AdComponent.Companion.getController(this);
        // The ad delegate, when present, gets a JumpToChatRunnable as its callback. With no
        // delegate nothing is registered.
        JumpToChatRunnable clickCallback = new JumpToChatRunnable(this, 7);
        AdComponent component = (AdComponent) adsController;
        StringDecoder.decode("", "");
        AdController delegate = component.delegate;
        if (delegate != null) {
            delegate.setCallback(this, clickCallback);
        }
        if (savedInstanceState != null) {
            // Restores the one-shot analytics flag written by onSaveInstanceState, keeping the
            // current value when the key is absent.
            analyticsSent = savedInstanceState.getBoolean(StringDecoder.decode("", ""), analyticsSent);
        }
    }

    @Override
    public void showToastMessage(int message) {
        themeController.showToast(message, false);
    }

    @Override
    public void setConnected(boolean connected) {
        // Only a lost connection gives feedback: the animated keyboard_locked toast.
        if (!connected) {
            showToastAnim(R.string.keyboard_locked);
        }
    }

    /**
     * Requests notification permission at most once per install. It stops when the permission is
     * already granted or when the decoded preference records an earlier request, and sets that
     * preference after requesting.
     */
    public final void checkNotificationPermission() {
        AppLogger.logDebug(StringDecoder.decode("", ""));
        NotificationUtil util = NotificationUtil.INSTANCE;
        if (util.isPermissionGranted(this)) {
            return;
        }
        if (SharedPrefs.getInstance().getPreferences(this).getBoolean(StringDecoder.decode("", ""), false)) {
            return;
        }
        util.requestPermission(this);
        SharedPrefs.getInstance().putBoolean2(this, StringDecoder.decode("", ""), true);
    }

    @Override
    public void recreateView() {
        // Shows the GuideSwitchDialog once. The preference is set before showing, so even a dialog
        // that fails to appear is not retried.
        if (SharedPrefs.getInstance().getPreferences(this).getBoolean(StringDecoder.decode("", ""), false)) {
            return;
        }
        SharedPrefs.getInstance().putBoolean2(this, StringDecoder.decode("", ""), true);
        GuideSwitchDialog dialog = new GuideSwitchDialog(this);
        dialog.show();
    }

    public final void updateKeyboardIcon(boolean b, boolean showToast) {
        // The state is always sent to the page as text ("true" or "false") through the
        // js_keyboard_state script. The icon follows b.
        showError(getString(R.string.js_keyboard_state, "" + b));
        if (showToast) {
            if (b) {
                showToastMessage(R.string.keyboard_unlocked);
            } else {
                showToastAnim(R.string.keyboard_locked);
            }
        }
        ((ActivityWhatsWebBinding) binding).keyboardButton.setImageResource((Boolean.valueOf(b)).booleanValue() ? R.drawable.ic_keyboard : R.drawable.ic_keyboard_lock);
        // Only user toggles (showToast true) store the new state, so the start-up and onResume
        // refreshes never overwrite the saved keyboardOn.
        if (showToast) {
            ConnectivityChecker.getInstance(this).keyboardOn = b;
        }
    }

    @Override
    public void setOverlayVisible(boolean visible) {
        this.isLoggedIn = visible;
    }

    public final void dismissDialog2() {
        // Closes the permission dialog when it is on screen; otherwise does nothing.
        if (permissionDialog != null && permissionDialog.isShowing()) {
            permissionDialog.dismiss();
            return;
        }
    }

    @Override
    public void setTitle(String title) {
        // Shares showError's gates, and also ignores an empty title.
        if (this.destroyed) {
            return;
        }
        if (!prefs.getBoolean(StringDecoder.decode("", ""), true)) {
            return;
        }
        if (TextUtils.isEmpty(title)) {
            return;
        }
        // Looks up the cache first. An empty script is cached and skipped on later calls without
        // another remote read; a null result is stored but reads back as null, so it is fetched
        // again.
        String script = scriptCache.get(title);
        if (script == null) {
            script = RemoteConfigManager.getInstance().readConfig(this, title);
            scriptCache.put(title, script);
        }
        if (TextUtils.isEmpty(script)) {
            return;
        }
        ((ActivityWhatsWebBinding) binding).webView.evaluateJavascript(
                getString(R.string.js_url, script), null
        );
    }

    /**
     * Switches among four layouts. Success shows the WebView and replays the login state; Loading
     * shows the message panel; Loading_Ad shows the loading panel with its animation; Error shows
     * the status card. Any other value only stores the state.
     */
    public void setUiState(WhatsWebUiState webViewState) {
        this.uiState = webViewState;
        ActivityWhatsWebBinding views = (ActivityWhatsWebBinding) binding;
        if (uiState == WhatsWebUiState.Success) {
            // When leaving a progress screen, the refresh button stays hidden. A Success that
            // follows Success or Error shows it instead.
            boolean wasProgress = views.progressStates.rootLayout.getVisibility() == View.VISIBLE;
            views.progressStates.rootLayout.setVisibility(View.GONE);
            views.statusCard.getRoot().setVisibility(View.GONE);
            views.webView.setVisibility(View.VISIBLE);
            views.refreshButton.setVisibility(wasProgress ? View.GONE : View.VISIBLE);
            views.helpButton.setImageResource(R.drawable.ic_how_white);
            boolean darkTheme = ConnectivityChecker.getInstance(this).isDarkTheme();
            setDarkTheme(darkTheme, false);
            // Replays the state that updateLoginState stored while the UI was not in Success.
            updateLoginState(loginState);
            // Emptying the ad container makes setMenuVisible treat the next load as having no ad
            // on screen.
            views.progressStates.loginProgress.adContainer.removeAllViews();
        } else if (uiState == WhatsWebUiState.Loading) {
            // Loading shows the new-user message panel and hides the ad loading panel; Loading_Ad
            // below does the reverse.
            views.progressStates.loginProgress.loadingLayout.setVisibility(View.GONE);
            views.progressStates.newUserProgress.messageLayout.setVisibility(View.VISIBLE);
            views.progressStates.rootLayout.setVisibility(View.VISIBLE);
            views.statusCard.getRoot().setVisibility(View.GONE);
            views.refreshButton.setVisibility(View.VISIBLE);
            setBannerVisibility(View.VISIBLE);
            views.keyboardButton.setVisibility(View.GONE);
            views.savedFilesButton.setVisibility(View.GONE);
            views.settingsButton.setVisibility(View.GONE);
            views.backButton.setVisibility(View.VISIBLE);
            views.reWebContainer.setPadding(0, 0, 0, 0);

        } else if (uiState == WhatsWebUiState.Loading_Ad) {
            views.progressStates.loginProgress.loadingLayout.setVisibility(View.VISIBLE);
            views.progressStates.newUserProgress.messageLayout.setVisibility(View.GONE);
            views.progressStates.rootLayout.setVisibility(View.VISIBLE);
            views.statusCard.getRoot().setVisibility(View.GONE);
            // The animation starts on every switch to Loading_Ad; the Success branch does not stop
            // it.
            views.progressStates.loginProgress.animationView.playAnimation();
            views.refreshButton.setVisibility(View.GONE);
            setBannerVisibility(View.GONE);
            views.keyboardButton.setVisibility(View.GONE);
            views.savedFilesButton.setVisibility(View.GONE);
            views.settingsButton.setVisibility(View.GONE);
            views.backButton.setVisibility(View.VISIBLE);
            views.reWebContainer.setPadding(0, 0, 0, 0);
        } else if (uiState == WhatsWebUiState.Error) {
            // Every entry into Error sends one analytics event, even when already in Error.
            AnalyticsHelper.logEventWithValue(this, StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            views.statusCard.getRoot().setVisibility(View.VISIBLE);
            views.progressStates.rootLayout.setVisibility(View.GONE);
            views.progressStates.loginProgress.adContainer.removeAllViews();
            themeController.setLoadingVisible(true);
            views.settingsButton.setVisibility(View.GONE);
            views.keyboardButton.setVisibility(View.GONE);
            views.refreshButton.setVisibility(View.GONE);
            views.savedFilesButton.setVisibility(View.GONE);
            views.backButton.setVisibility(View.VISIBLE);
            views.reWebContainer.setPadding(0, 0, 0, 0);
            setBannerVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 168 is the file chooser result. parseResult is tried first; when it gives null
        // and the intent carries ClipData, every clip item's Uri is collected.
        if (requestCode == 168) {
            Uri[] results = null;
            results = WebChromeClient.FileChooserParams.parseResult(resultCode, data);
            // Any exception while reading ClipData is logged, and results stays null.
            if (results == null && data != null) {
                try {
                    if (data.getClipData() != null && data.getClipData().getItemCount() != 0) {
                        ClipData clip = data.getClipData();
                        int count = clip.getItemCount();
                        results = new Uri[count];
                        for (int i = 0; i < count; i++) {
                            results[i] = clip.getItemAt(i).getUri();
                        }
                    }
                } catch (Exception e) {
                    AppLogger.logError(e);
                }
            }
            // A null results is delivered as is, which cancels the chooser. The callback is then
            // dropped so a second result cannot reuse it.
            if (filePathCallback != null) {
                filePathCallback.onReceiveValue(results);
                filePathCallback = null;
            }

        }
    }

    @Override
    public void onBackPressed() {
        handleBackPressed();
    }

    @Override
    public void onClick(View v) {
        // Every click first re-applies the stored language, so strings loaded below follow the
        // in-app language.
        AppLogger.logDebug(StringDecoder.decode("", "") + getResources().getConfiguration().locale.toString());
        LanguageUtils.applyLanguage(this, ConnectivityChecker.getInstance(this).languageCode);
        ActivityWhatsWebBinding views = (ActivityWhatsWebBinding) binding;
        // Refresh reloads the localized page and sends one of two events depending on whether the
        // state is LOGIN.
        if (v == views.refreshButton) {
            loadLocalizedPage();
            boolean isLogged = loginState == LoginState.LOGIN;
            if (isLogged) {
                AnalyticsHelper.logEventWithValue(this, StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            } else {
                AnalyticsHelper.logEventWithValue(this, StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            }
        } else if (v == views.keyboardButton) {
            // Flips the stored keyboard state with toast and persistence, then lets the ad
            // delegate react when one exists.
            updateKeyboardIcon(!ConnectivityChecker.getInstance(this).keyboardOn, true);
            AnalyticsHelper.logEventWithValue(this, StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            AdComponent component = (AdComponent) AdComponent.Companion.getController(this);
            StringDecoder.decode("", "");
            AdController delegate = component.delegate;
            if (delegate != null) {
                delegate.showAdOnToggle(this);
            }
        } else if (v == views.backButton) {
            handleBackPressed();
        } else if (v == (FrameLayout) views.statusCard.retryButton) {
            // Retry needs a network connection. It then both loads the localized page and starts
            // loadWebPage's loading screen. Without a network only a toast appears, but the
            // analytics event is still sent.
            if (SystemUtils.isNetworkConnected(this)) {
                loadLocalizedPage();
                loadWebPage();
            } else {
                showToastAnim(R.string.no_network);
            }
            AnalyticsHelper.logEventWithValue(this, StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        } else if (v == views.savedFilesButton) {
            Intent intent = new Intent(this, SavedFilesActivity.class);
            startActivity(intent);
            AnalyticsHelper.logEventWithValue(this, StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        } else if (v == views.settingsButton) {
            // The dropdown is offset by cm_dp_8: positive x in right-to-left layouts and negative
            // otherwise, always shifted up by the same amount, and anchored to the end edge.
            boolean isRTL = SystemUtils.isRtl(this);
            int xOff = (int) getResources().getDimension(R.dimen.cm_dp_8);
            ModeChoiceDialog dialog = new ModeChoiceDialog(this);
            dialog.showAsDropDown(((ActivityWhatsWebBinding) binding).toolbarAnchor, isRTL ? xOff : -xOff, -xOff, Gravity.END);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        int currentMode = newConfig.uiMode;
        // dirty is computed before super runs. When it is true, the banner background runnables
        // are posted.
        boolean dirty = this.lastUiMode != currentMode;
        super.onConfigurationChanged(newConfig);
        AppLogger.logDebug(StringDecoder.decode("", "") + currentMode);
        if (dirty) {
            // The callback posts a light or dark background runnable 1500 ms later on the root
            // view, chosen by ThemeStyle.dispatchResult.
            ThemeStyle.dispatchResult(this, (ActivityWhatsWebBinding) binding, new BannerThemeCallback() {

                @Override
                public void onLightTheme(viewbinding.ViewBinder target) {
                    ActivityWhatsWebBinding b = (ActivityWhatsWebBinding) target;
                    b.rootView.postDelayed(new LightBannerBackground(this, b), 1500);
                }

                @Override
                public void onDarkTheme(viewbinding.ViewBinder target) {
                    ActivityWhatsWebBinding b = (ActivityWhatsWebBinding) target;
                    b.rootView.postDelayed(new DarkBannerBackground(this, b), 1500);
                }
            });
        }
        // Re-applies the stored theme, not the system one, after every configuration change.
        ConnectivityChecker instance = ConnectivityChecker.getInstance(this);
        if (instance.isDarkTheme()) {
            setTheme(R.style.BaseDarkTheme);
        } else {
            setTheme(R.style.BaseLightTheme);
        }
    }

    @Override
    public void onDestroy() {
        // Tear-down order: stop the progress loop, load the decoded URL into the WebView, close
        // the bridge's streams, mark destroyed, detach the layout listener, close the database and
        // drop the ad listener.
        super.onDestroy();
        progressHandler.removeMessages(103);
        ((ActivityWhatsWebBinding) binding).webView.loadUrl(StringDecoder.decode("", ""));
        WebBridge channel = jsBridge;
        if (channel != null) {
            // Each open stream is closed on its own. An IOException is logged and the loop moves
            // on to the rest; streams stored as null are skipped.
            if (channel.openStreams.size() != 0) {
                for (String key : channel.openStreams.keySet()) {
                    OutputStream stream = channel.openStreams.get(key);
                    if (stream != null) {
                        try {
                            stream.close();
                        } catch (IOException e) {
                            AppLogger.logError(e);
                        }
                    }
                }
            }
            // Marks the bridge stopped, after its streams are closed.
            channel.running = false;
        }
        // From here on, showError, setTitle and loadLocalizedPage return without touching the
        // WebView.
        destroyed = true;
        getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        SQLiteOpenHelper helper = AppDbHelper.getInstance(this);
        Objects.requireNonNull(helper);
        try {
            // getWritableDatabase may open or create the database just to check it. Any failure,
            // including during close, is only logged.
            if (helper.getWritableDatabase().isOpen()) {
                helper.close();
            }
        } catch (Exception e) {
            AppLogger.logError(e);
        }
        // The adListener field belongs to this activity; clearing it keeps the ad manager from
        // calling onAdLoaded after destroy.
        NativeAdManager.getInstance().adLoadedListener = null;
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A notification tap on an already running instance is counted through the same path as a
        // fresh start.
        handleNotificationIntent(intent);
    }

    @Override
    public void onPause() {
        super.onPause();
        ((ActivityWhatsWebBinding) binding).webView.onPause();
        // Saves ConnectivityChecker state on every pause, so theme and keyboard changes persist
        // even if the process is killed later.
        ConnectivityChecker.getInstance(this).saveState(this, false);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 107 maps to camera, 108 to audio, 102 to storage and 1911 to notifications.
        // showPermissionDialog receives mode 0 for rationale, 1 for denied and 2 for granted.
        if (requestCode == 107) {
            PermissionRequester.handlePermissionResult(this, requestCode, StringDecoder.decode("", ""), grantResults, new PermissionRequester.PermissionCallback() {
                @Override
                public void onRationaleShown() {
                    showPermissionDialog(0, PermissionRequireDialog.PermissionType.CAMERA);
                }

                @Override
                public void onPermissionGranted() {
                    showPermissionDialog(2, PermissionRequireDialog.PermissionType.CAMERA);
                    AnalyticsHelper.logEventWithValue(WhatsWebActivity.this, StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                }

                @Override
                public void onPermissionDenied() {
                    showPermissionDialog(1, PermissionRequireDialog.PermissionType.CAMERA);
                }
            });
        } else if (requestCode == 108) {
            PermissionRequester.handlePermissionResult(this, requestCode, StringDecoder.decode("", ""), grantResults, new PermissionRequester.PermissionCallback() {
                @Override
                public void onRationaleShown() {
                    showPermissionDialog(0, PermissionRequireDialog.PermissionType.AUDIO);
                }

                @Override
                public void onPermissionGranted() {
                    showPermissionDialog(2, PermissionRequireDialog.PermissionType.AUDIO);
                    AnalyticsHelper.logEventWithValue(WhatsWebActivity.this, StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                }

                @Override
                public void onPermissionDenied() {
                    showPermissionDialog(1, PermissionRequireDialog.PermissionType.AUDIO);
                }
            });
        } else if (requestCode == 102) {
            // Storage shows dialogs only for rationale and denial; a grant does nothing here.
            PermissionRequester.handlePermissionResult(this, requestCode, StringDecoder.decode("", ""), grantResults, new PermissionRequester.PermissionCallback() {
                @Override
                public void onRationaleShown() {
                    showPermissionDialog(0, PermissionRequireDialog.PermissionType.STORAGE);
                }

                @Override
                public void onPermissionDenied() {
                    showPermissionDialog(1, PermissionRequireDialog.PermissionType.STORAGE);
                }

                @Override
                public void onPermissionGranted() {
                }
            });
        } else if (requestCode == 1911) {
            // Notification rationale opens NotificationPermissionDialog; denial sends the user to
            // the system notification settings.
            PermissionRequester.handlePermissionResult(this, requestCode, StringDecoder.decode("", ""), grantResults, new PermissionRequester.PermissionCallback() {
                @Override
                public void onRationaleShown() {
                    NotificationPermissionDialog dialog = new NotificationPermissionDialog(WhatsWebActivity.this, new NotificationDialogListener(WhatsWebActivity.this));
                    dialog.show();
                }

                @Override
                public void onPermissionDenied() {
                    NotificationUtil.INSTANCE.openNotificationSettings(WhatsWebActivity.this);
                }

                @Override
                public void onPermissionGranted() {

                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        ((ActivityWhatsWebBinding) binding).webView.onResume();

        // An off keyboard is re-sent to the page on each resume without toast or persistence. An
        // on keyboard is not re-sent.
        if (!ConnectivityChecker.getInstance(this).keyboardOn) {
            updateKeyboardIcon(false, false);
        }

        // Handles return from settings. If the permission chosen in the dialog is now granted
        // (checkSelfPermission 0 is PERMISSION_GRANTED), the dialog is closed, and camera and
        // audio also show the granted dialog and send an event.
        if (!TextUtils.isEmpty(pendingPermission)) {
            if (pendingPermission.equals(StringDecoder.decode("", ""))) {
                if (ContextCompat.checkSelfPermission(this, StringDecoder.decode("", "")) == 0) {
                    dismissDialog2();
                    showPermissionDialog(2, PermissionRequireDialog.PermissionType.CAMERA);
                    AnalyticsHelper.logEventWithValue(this, StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                }
            } else if (pendingPermission.equals(StringDecoder.decode("", ""))) {
                if (ContextCompat.checkSelfPermission(this, StringDecoder.decode("", "")) == 0) {
                    dismissDialog2();
                    showPermissionDialog(2, PermissionRequireDialog.PermissionType.AUDIO);
                    AnalyticsHelper.logEventWithValue(this, StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                }
            } else if (pendingPermission.equals(StringDecoder.decode("", ""))) {
                // For the third permission, Android Q or newer closes the dialog without checking.
                if (VersionUtils.isQOrAbove() || ContextCompat.checkSelfPermission(this, StringDecoder.decode("", "")) == 0) {
                    dismissDialog2();
                }
            }
            // Reset whatever the outcome, so each choice in the dialog is checked on one resume
            // only.
            pendingPermission = null; // Reset after handling
        }

        // Retries a help dialog dismissal that failed in updateLoginState, then clears the flag
        // whether or not the dialog is still visible.
        if (pendingFragmentRefresh) {
            if (dialogFragment != null && dialogFragment.isVisible()) {
                dialogFragment.dismissSafely();
            }
            pendingFragmentRefresh = false;
        }

        // When the flag source reports isClosed and the stored counter is above 0, ShareHelper may
        // show an ad.
        if (((FlagSource) DelegatingFlagSource.getInstance().delegate).isClosed(this)) {
            int count = SharedPrefs.getInstance().getPreferences(this).getInt(StringDecoder.decode("", ""), 0);
            if (count > 0) {
                ShareHelper.showAdIfNeeded(this);
            }
        }

        // A prompt deferred by finishFlow is shown once no open-ad loading dialog is visible;
        // otherwise it waits for a later resume.
        if (pendingOpenAd) {
            Dialog loadingDialog = OpenAdLoadingDialog.getLoadingDialog();
            if (!(loadingDialog != null && loadingDialog.isShowing())) {
                new AdPromptDialog(this).show();
                pendingOpenAd = false;
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Pairs with initViews: both flags survive recreation under the same keys it reads.
        outState.putBoolean(StringDecoder.decode("", ""), analyticsSent);
        outState.putBoolean(EXTRA_LAUNCH_FLAG, launchedFromPush);
    }

    public final void setupWebView() {
        // Also called by resetState, so each call creates a new bridge, sets new clients and
        // registers the bridge again under the same decoded name.
        jsBridge = new WebBridge(this);
        ((ActivityWhatsWebBinding) binding).webView.setWebViewClient(new NavigationHelper(this));
        WebSettings settings = ((ActivityWhatsWebBinding) binding).webView.getSettings();
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setBuiltInZoomControls(false);
        settings.setDisplayZoomControls(false);
        settings.setDatabaseEnabled(true);
        settings.setDomStorageEnabled(true);
        // JavaScript and DOM storage are required for the page scripts injected by showError and
        // setTitle. Media may play without a user gesture.
        settings.setJavaScriptEnabled(true);
        settings.setMediaPlaybackRequiresUserGesture(false);
        AppLogger.logDebug(StringDecoder.decode("", "") + settings.getUserAgentString());
        // The default agent is logged, then replaced by the decoded string.
        settings.setUserAgentString(StringDecoder.decode("", ""));
        ((ActivityWhatsWebBinding) binding).rootView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        ((ActivityWhatsWebBinding) binding).webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        ((ActivityWhatsWebBinding) binding).webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        ((ActivityWhatsWebBinding) binding).webView.setScrollbarFadingEnabled(true);
        ((ActivityWhatsWebBinding) binding).webView.addJavascriptInterface(jsBridge, StringDecoder.decode("", ""));
        // Kept in a field so handleBackPressed can reach its customViewCallback.
        chromeClient = new WhatsWebChromeClient(this);
        ((ActivityWhatsWebBinding) binding).webView.setWebChromeClient(chromeClient);
        ((ActivityWhatsWebBinding) binding).webView.setDownloadListener(new WebDownloadListener(this, ((ActivityWhatsWebBinding) binding).webView));
    }

    @Override
    public void onConnectionLost() {
        ForceSwitchDialog dialog = new ForceSwitchDialog(this);
        dialog.show();
    }

    public final void handleBackPressed() {
        // Back is handled in priority order: guide overlay, guide tip, full-screen custom view,
        // WebView history, one-time feedback dialog, then leaving or the exit dialog. Each step
        // that acts returns.
        if (guideOverlay != null && guideOverlay.b()) {
            checkNotificationPermission();
            guideOverlay.a();
            return;
        }
        if (guideOverlayTip != null && guideOverlayTip.b()) {
            guideOverlayTip.a();
            return;
        }
        // A full-screen custom view is closed instead of navigating.
        if (chromeClient != null && chromeClient.customViewCallback != null) {
            if (chromeClient.customViewCallback != null) {
                chromeClient.customViewCallback.onCustomViewHidden();
            }
            return;
        }
        ActivityWhatsWebBinding views = (ActivityWhatsWebBinding) binding;
        // History navigation happens only when the current URL does not start with the decoded
        // prefix and the WebView can go back.
        if (views.webView.getUrl() != null
                && !views.webView.getUrl().startsWith(StringDecoder.decode("", ""))
                && views.webView.canGoBack()) {
            views.webView.goBack();
            return;
        }
        // The feedback dialog appears at most once, because the preference defaults to true and is
        // cleared here. It is shown only when no WaUserBean is stored; otherwise back continues
        // below.
        if (SharedPrefs.getInstance().getPreferences(this).getBoolean(StringDecoder.decode("", ""), true)) {
            SharedPrefs.getInstance().putBoolean2(this, StringDecoder.decode("", ""), false);
            WaUserBean user = (WaUserBean) SharedPrefs.getInstance().getObject(this, StringDecoder.decode("", ""));
            if (user == null) {
                WhatsWebFeedbackDialog dialog = new WhatsWebFeedbackDialog(this);
                dialog.listener = new WhatsWebFeedbackDialog.FeedbackDialogListener() {
                    @Override
                    public void onCancel() {
                        launchWithAd(WhatsWebActivity.this, false);
                    }

                    @Override
                    public void onSubmit() {
                        launchWithAd(WhatsWebActivity.this, true);
                    }
                };
                dialog.show();
                return;
            }
        }
        // While the status card or a progress screen is visible, back leaves through
        // dismissDialog.
        if (views.statusCard.getRoot().getVisibility() == View.VISIBLE || views.progressStates.rootLayout.getVisibility() == View.VISIBLE) {
            dismissDialog();
        } else {
            int visibility = views.backButton.getVisibility();

            // With the back button gone the exit dialog opens; otherwise the presenter's refresh
            // handles back.
            if (visibility == View.GONE) {
                getWebState().show();
            } else {
                this.webHost.refresh();
            }
        }
    }

    @Override
    public void resetState() {
        // Marks the reload before rebuilding the WebView setup. Any failure is logged and the
        // activity finishes instead of staying half-configured.
        this.isReloading = true;
        try {
            setupWebView();
            ((ActivityWhatsWebBinding) binding).webView.reload();
        } catch (Exception e) {
            AppLogger.logError(e);
            finish();
        }
    }

    public final void handleNotificationIntent(Intent intent) {
        // Consumes the static type once and clears it, so a later intent does not count the same
        // notification twice. Types other than the two listed are cleared without an event.
        if (intent != null && !TextUtils.isEmpty(pendingNotificationType)) {
            NotificationUtil.NotificationType type = NotificationUtil.NotificationType.valueOf(pendingNotificationType);
            pendingNotificationType = null;
            if (type == NotificationUtil.NotificationType.WebMessageNotification) {
                AnalyticsHelper.logEventWithValue(MyApp.instance, StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            } else if (type == NotificationUtil.NotificationType.RegularNotification) {
                AnalyticsHelper.logEventWithValue(MyApp.instance, StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            }
        }
    }

    public void maybeShowInterstitial() {
        // The static counter grows on every call, even when pendingInterstitial is false, and is
        // shared by all instances in the process.
        RatingPrompt.stateB++;
        int count = RatingPrompt.stateB;
        if (!pendingInterstitial) {
            return;
        }
        // Only the call that brings the counter to exactly 2 can show the prompt, and only with
        // pendingInterstitial set and canShowPrompt true. For example, a first call (counter 1)
        // with the flag off and a second (counter 2) with it on shows the prompt; a third never
        // does.
        if (count == 2 && RatingPrompt.canShowPrompt(this, 0)) {
            ((ActivityWhatsWebBinding) binding).rootView.post(new Runnable() {
                @Override
                public void run() {
                    RatingPrompt.showPrompt(WhatsWebActivity.this, 0);
                }
            });
        }
    }

    @Override
    public void setKeepScreenOn(boolean b) {
        this.isReloading = b;
    }

    public final void switchKeyboardView(boolean darkMode) {
        // Keeps the current style object when its darkness already matches, so repeated calls do
        // not rebuild it or re-apply the error style.
        if (themeController != null && themeController.isDarkTheme() == darkMode) {
            return;
        }
        if (darkMode) {
            themeController = new DarkThemeStyle((ActivityWhatsWebBinding) binding);
        } else {
            themeController = new LightThemeStyle((ActivityWhatsWebBinding) binding);
        }
        themeController.applyErrorStyle();
    }

    public final void setBannerVisibility(int visibility) {
        // Despite its name, this changes the help button. It stays hidden whenever isBannerEnabled
        // is false, whatever value is requested.
        if (!isBannerEnabled) {
            ((ActivityWhatsWebBinding) binding).helpButton.setVisibility(View.GONE);
        } else {
            ((ActivityWhatsWebBinding) binding).helpButton.setVisibility(visibility);
        }
    }

    @Override
    public WhatsWebExitDialog getWebState() {
        // Created lazily and reused. Its exit action runs dismissDialog, the same path back takes
        // from the status or progress screens.
        if (this.exitDialog == null) {
            exitDialog = new WhatsWebExitDialog(this);
            exitDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                }
            });
            exitDialog.listener = new WhatsWebExitDialog.Listener() {
                @Override
                public void onExit() {
                    dismissDialog();
                }
            };
        }

        return this.exitDialog;
    }

    public void loadWebPage() {
        // Starts a page load. A loading-ad screen is shown when the stored counter is above 0 and
        // isInstalled is true, otherwise the plain loading screen.
        themeController.applyLoadingStyle();
        // Read before setUiState changes uiState. It is true only when no load screen was already
        // up, so repeated loads do not reset the ad timing.
        boolean firstTimeLoad = this.uiState == WhatsWebUiState.Success || this.uiState == WhatsWebUiState.Error;
        int count = SharedPrefs.getInstance().getPreferences(this).getInt(StringDecoder.decode("", ""), 0);
        boolean isClosedFlag = DelegatingFlagSource.getInstance().isInstalled(this);
        boolean shouldShowAd = count > 0 && isClosedFlag;

        // The state switch happens before the ad setup, so onAdLoaded sees Loading_Ad if the
        // listener fires right away.
        setUiState(shouldShowAd ? WhatsWebUiState.Loading_Ad : WhatsWebUiState.Loading);
        if (shouldShowAd) {
            if (firstTimeLoad) {
                AppLogger.logDebug(StringDecoder.decode("", ""));
                // Restarts the ad window and the progress bar from zero.
                loadStartTime = System.currentTimeMillis();
                ((ActivityWhatsWebBinding) binding).progressStates.loginProgress.progressBar.setProgress(0);
                loadProgress = 0;

                // A ready native ad is placed at once and the container shown only if placement
                // succeeded; otherwise adListener waits for onShown.
                boolean hasPending = NativeAdManager.getInstance().isAdLoaded();
                if (hasPending) {
                    boolean adLoaded = ShareHelper.isAdLoaded(this, ((ActivityWhatsWebBinding) binding).progressStates.loginProgress.adContainer);
                    lastLoadTime = System.currentTimeMillis();
                    ((ActivityWhatsWebBinding) binding).progressStates.loginProgress.adContainer.setVisibility(adLoaded ? View.VISIBLE : View.GONE);
                } else {
                    NativeAdManager.getInstance().adLoadedListener = adListener;
                }
            } else {
                AppLogger.logDebug(StringDecoder.decode("", ""));
            }
            // Clears any queued tick before sending a new one, so only one progress loop runs. The
            // loop starts only on the ad path.
            progressHandler.removeMessages(103);
            progressHandler.sendEmptyMessage(103);
        }
    }

    @Override
    public void runOnUi(Runnable runnable) {
        // The runnable runs through the ad delegate. With no delegate it is never run.
        AdComponent component = (AdComponent) AdComponent.Companion.getController(this);
        StringDecoder.decode("", "");
        AdController delegate = component.delegate;
        if (delegate != null) {
            delegate.runWithAd(this, runnable);
        }
    }

    public void showPermissionDialog(int mode, PermissionRequireDialog.PermissionType permissionType) {
        // One dialog is built and reused. Its listener records the chosen permission code in
        // pendingPermission for onResume.
        if (permissionDialog == null) {
            PermissionRequireDialog.Builder builder = new PermissionRequireDialog.Builder(this);
            builder.listener = new PermissionRequireDialog.PermissionListener() {
                @Override
                public void onPermissionSelected(String code) {
                    pendingPermission = code;
                }

                @Override
                public void onPermissionCancelled() {

                }
            };
            builder.cancelable = true;
            permissionDialog = builder.build();
        }
        // Mode and type are set on every call. updateContent runs only once the dialog has a
        // binding, that is, after it has been shown once.
        permissionDialog.mode = mode;
        permissionDialog.permissionType = permissionType;
        if (permissionDialog.binding != null) {
            permissionDialog.updateContent();
        }
        // A new DismissListener replaces the previous one on each show.
        permissionDialog.setOnDismissListener(new DismissListener(this));
        permissionDialog.show();
    }

    public void showToastAnim(int message) {
        // Hide the toast container first so the animation restarts
        if (((ActivityWhatsWebBinding) binding).errorView.getVisibility() == View.VISIBLE) {
            ((ActivityWhatsWebBinding) binding).errorView.setVisibility(View.GONE);
        }

        // Create an animation set
        AnimationSet animationSet = new AnimationSet(true);

        // Add an alpha (fade-in) animation
        Animation fadeInAnimation = new AlphaAnimation(0.0f, 1.0f); // from invisible to visible
        // The alpha and the translation run in parallel inside the set: the slide from one full
        // width to the right ends at 150 ms, while the fade continues to 250 ms.
        fadeInAnimation.setDuration(250); // duration of the fade-in in milliseconds
        animationSet.addAnimation(fadeInAnimation);

        // Add a horizontal slide-in animation
        Animation slideInAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f
        );
        slideInAnimation.setDuration(150); // duration of the slide-in in milliseconds
        animationSet.addAnimation(slideInAnimation);

        // Create a layout animation controller and apply it to the toast view
        LayoutAnimationController layoutAnimationController = new LayoutAnimationController(animationSet, 0.25f); // 25% delay between items

        // Update the message
        ((ActivityWhatsWebBinding) binding).toastText.setText(message);

        // Set the layout animation controller to the toast container
        ((ActivityWhatsWebBinding) binding).errorView.setLayoutAnimation(layoutAnimationController);

        // Make the toast visible
        ((ActivityWhatsWebBinding) binding).errorView.setVisibility(View.VISIBLE);
        ((ActivityWhatsWebBinding) binding).errorView.removeCallbacks(hideErrorRunnable);
        ((ActivityWhatsWebBinding) binding).errorView.postDelayed(hideErrorRunnable, 3000);
    }

    @Override
    public void finishFlow() {
        // Closes the guide overlay first, then shows the prompt at once if the app is in the
        // foreground and no open-ad loading dialog is showing.
        if (guideOverlay != null && guideOverlay.b()) {
            guideOverlay.a();
        }
        if (ApplicationLife.isForeground) {
            Dialog loadingDialog = OpenAdLoadingDialog.getLoadingDialog();
            if (!(loadingDialog != null && loadingDialog.isShowing())) {
                new AdPromptDialog(this).show();
                return;
            }
        }
        AppLogger.logWithThread(StringDecoder.decode("", ""));
        // Otherwise the prompt is deferred to onResume.
        pendingOpenAd = true;
    }

    @Override
    public FragmentActivity getHostActivity() {
        return this;
    }

    private void onAdLoaded() {
        AppLogger.logDebug(StringDecoder.decode("", "") + uiState.name());
        // Acts only in Loading_Ad. It records when the ad appeared and shows the container if
        // ShareHelper placed the ad.
        if (uiState == WhatsWebUiState.Loading_Ad) {
            lastAdShownTime = System.currentTimeMillis();
            lastLoadTime = lastAdShownTime;
            boolean adLoaded = ShareHelper.isAdLoaded(this, ((ActivityWhatsWebBinding) binding).progressStates.loginProgress.adContainer);
            ((ActivityWhatsWebBinding) binding).progressStates.loginProgress.adContainer.setVisibility(adLoaded ? View.VISIBLE : View.GONE);
            // Checks whether the original schedule still leaves adMinIntervalMillis after the ad.
            // With load at 0, ad at 2000, interval 3000 and window 6000, 5000 ≤ 6000 keeps it.
            // With the ad at 4000, 7000 > 6000, so the schedule is moved.
            boolean delayInter = lastAdShownTime - loadStartTime + adMinIntervalMillis <= adTimeoutMillis;
            // When the runnable is moved, it is cancelled and reposted to fire adMinIntervalMillis
            // from now, provided setMenuVisible has already scheduled one.
            if (!delayInter && adPending && pendingAdRunnable != null) {
                getWindow().getDecorView().removeCallbacks(pendingAdRunnable);
                getWindow().getDecorView().postDelayed(pendingAdRunnable, adMinIntervalMillis);
            }
        }
    }

    @Override
    public void clearCache() {
        ((ActivityWhatsWebBinding) binding).webView.clearCache(true);
    }
}
