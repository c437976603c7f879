/*
 * Runs the app's home screen. On creation it first checks two slices of the app signature, then
 * starts the consent-information request when AppState is not yet initialized. It then wires the
 * feature tiles and drawer items, and decides between an in-app update check, a rating request and
 * the notification reminders or access request. Clicks on the tiles and most drawer items go
 * through one debounced listener that opens the feature screens. Each resume shows the consent
 * form when it is ready, may preload an exit native ad chosen by country and theme, and refreshes
 * the ad, remove-ad and notification views. The back key, new intents and the static pending
 * notification type decide whether the screen finishes, recreates or forwards to another screen.
 */
package whatsapp.scan.whatscan.ui.activity;

import strings.StringDecoder;

import format.FormatUtils;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.preference.PreferenceManager;

import com.airbnb.lottie.LottieAnimationView;
import com.google.ads.ADRequestList;
import com.google.android.ump.UserMessagingPlatform;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;

import actions.DismissAction;
import vf.AdConfig;
import adicon.AdIconConfig;
import zi.NativeAdListener;
import ads.AppOpenAdManager;
import app.ads.InterstitialAdManager;
import zi.NativeAdManager;
import device.volume.AdConfigManager;
import adview.AdSizeConfig;
import adview.AdTrackingListener;
import appstate.AppState;
import banner.BannerManager;
import app.base.BaseBindingActivity;
import app.billing.PurchaseSync;
import androidx.viewbinding.ViewBinding;
import callbacks.AdVisibilityListener;
import kotlin.text.Charsets;
import collections.CollectionUtils;
import ads.AdComponent;
import ads.AdController;
import app.consent.ConsentCallback;
import app.consent.ConsentFormResultListener;
import app.consent.ConsentManager;
import app.consent.ConsentUpdateFailureListener;
import app.consent.ConsentUpdateListener;
import crash.CrashReporter;
import databinding.ActivityMainBinding;
import app.ui.binding.DetailPanelBinding;
import device.DeviceVersions;
import app.dialog.BeSpiedOnExitDialog;
import app.dialog.ExitDialog;
import dialog.PermissionRationaleDialog;
import app.dispatch2.CallbackHandler;
import features.FeatureFlags;
import app.config2.DelegatingFlagSource;
import app.config2.FlagSource;
import app.gdpr.GdprHelper;
import share.ShareHelper;
import integrity.IntegrityChecker;
import app.feedback.GlobalLayoutMeasurer;
import app.feedback.InstallStateListener;
import app.feedback.LogCanceledCallback;
import app.feedback.LogCompleteListener;
import app.feedback.LogFailureListener;
import app.feedback.NotificationCallback;
import app.feedback.UpdateSuccessListener;
import app.feedback.ViewStateCallback;
import ads.loader.AdLoader;
import ads.loader.InterstitialLoader;
import app.log3.LogWriter;
import measure.HeightCallback;
import mediation.AdEventConfig;
import network.ConnectivityChecker;
import app.notify.DownloadFolderObserver;
import app.notify.NotificationHelper;
import com.google.android.ump.ConsentRequestParameters;
import app.config.RemoteConfigManager;
import admodel.AdRequest;
import statusfiles.StatusFileUtils;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import views.ViewUtils;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.gms.tasks.Task;
import v4.BillingManager;
import integrity.PackageChecker;

import java.io.File;
import java.lang.ref.WeakReference;
import java.nio.charset.Charset;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

import whatsapp.scan.whatscan.MyApp;
import whatsapp.scan.whatscan.base.event.Event;
import whatsapp.scan.whatscan.notication.NotificationUtil;
import whatsapp.scan.whatscan.notication.WorkManagerUtil;
import whatsapp.scan.whatscan.ui.activity.bespiedon.BeSpiedOnActivity;
import whatsapp.scan.whatscan.ui.activity.savedfiles.SavedFilesActivity;
import whatsapp.scan.whatscan.ui.activity.staussaver.StatusSaverHomeActivity;
import whatsapp.scan.whatscan.ui.activity.subscribe.SubscribeActivity;
import whatsapp.scan.whatscan.ui.activity.whatsdelete.WhatsDeleteActivity;
import whatsapp.scan.whatscan.ui.activity.whatsweb.WhatsWebActivity;
import whatsapp.scan.whatscan.ui.activity.whatsweb.WhatsWebFaqActivity;
import whatsapp.scan.whatscan.util.AnalyticsHelper;
import whatsapp.scan.whatscan.util.AppLogger;
import whatsapp.scan.whatscan.util.DebouncedClickListener;
import whatsapp.scan.whatscan.util.FileUtils;
import whatsapp.scan.whatscan.util.PermissionRequester;
import whatsapp.scan.whatscan.util.RatingPrompt;
import whatsapp.scan.whatscan.util.SharedPrefs;
import whatsapp.scan.whatscan.util.SystemUtils;
import whatsapp.scan.whatscan.util.ToastUtils;
import whatsapp.scan.whatscan.util.WhatScanPolicyUtils;
import whatsapp.web.whatscan.whatsweb.qrscan.R;

/**
 * Home screen activity. The inherited binding field is cast to ActivityMainBinding everywhere, so
 * createBinding must return that type. As an AdVisibilityListener, other components can tell it to
 * hide the ad area.
 */
public class MainActivity extends BaseBindingActivity implements AdVisibilityListener {
    /**
     * Set once the update flow has been started. It is saved in onSaveInstanceState and read back
     * in initViews, so a recreated screen does not start the update check a second time.
     */
    public boolean promptShown = false;
    /**
     * Despite its name, this holds the ExitDialog that onKeyDown builds when an exit ad is loaded.
     * showAds checks whether it is showing and skips the consent form while it is.
     */
    public ExitDialog consentDialog;
    /**
     * The "being spied on" dialog that onKeyDown may show on back. showAds also refuses to open
     * the consent form while this dialog is visible.
     */
    public BeSpiedOnExitDialog exitDialog;

    /**
     * Name of a NotificationUtil.NotificationType constant, set from outside this class.
     * handleLaunchIntent reads it, clears it and hands the same string to the screen it opens. A
     * non-empty value must match a constant exactly, because valueOf throws for any other name.
     */
    public static String pendingNotificationType = null;

    /** The notification permission's result handler: its rationale dialog hands back to this screen. */
    public abstract class NotificationHandler implements PermissionRequester.PermissionCallback {
        /**
         * Enclosing screen, reachable from the anonymous subclass that onRequestPermissionsResult
         * creates.
         */
        public final MainActivity activity = MainActivity.this;
    }

    /** What the exit dialog (shown when an ad is ready) does on exit: this screen finishes. */
    public abstract class ExitHandler implements ExitDialog.ExitListener {
        public final MainActivity activity = MainActivity.this;
    }

    /** What the "being spied on" exit dialog does once dismissed: this screen finishes. */
    public abstract class ExitDialogListener implements BeSpiedOnExitDialog.DismissListener {
        public final MainActivity activity = MainActivity.this;
    }
    /**
     * Boolean extra read by handleLaunchIntent. A true value shows a thank-you toast once and is
     * then rewritten to false in the same intent.
     */
    public static String launchExtraKey = StringDecoder.decode("", "");
    /** The extra that WhatsWebActivity sets when it hands back to this screen. */
    public static final String EXTRA_FROM_WEB = StringDecoder.decode("", "");

    /**
     * Hides both remove-ad entries when the user is ad-free or when visible is true. A true
     * argument also hides the loading animation and the ad container. A false argument never makes
     * the container visible again; it only restores the remove-ad entries for users who still see
     * ads.
     */
    @Override
    public void updateAdVisibility(boolean visible) {
        boolean isAdHidden = ShareHelper.isAdFree(this);
        boolean hideAds = isAdHidden || visible;
        ((ActivityMainBinding) binding).tvRemoveAd.setVisibility(hideAds ? View.GONE : View.VISIBLE);
        ((ActivityMainBinding) binding).mainNav.mainNavRemoveAd.setVisibility(hideAds ? View.GONE : View.VISIBLE);
        if (visible) {
            ((ActivityMainBinding) binding).ivAdLoading.setVisibility(View.GONE);
            ((ActivityMainBinding) binding).llAdRoot.setVisibility(View.GONE);
        }
    }

    /**
     * The base class finishes the activity first, and a verbose log line is then written. The
     * exit-dialog handlers and onKeyDown all end the screen through this method.
     */
    @Override
    public void finish() {
        super.finish();
        AppLogger.logVerbose(StringDecoder.decode("", ""));
    }

    /**
     * Inflates activity_main with no parent and looks up every child by id in a fixed order. The
     * labeled blocks let the first null lookup jump straight past the remaining lookups to the
     * throw that names it. An exception thrown here stops the screen before initViews runs.
     */
    @Override
    public ViewBinding createBinding(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.activity_main, null, false);
        // Binds every child view by id; the first missing id is reported.
        int missingId;
        // Outer block for the top-level views. Breaking out of it lands on the throw that resolves
        // missingId through the root view's resources.
        missing:
        {
            // missingId is assigned before each lookup, so after a break it still holds the id
            // that came back null.
            missingId = R.id.being_watched;
            LinearLayout beingWatched = (LinearLayout) ViewUtils.findChildViewById(view, R.id.being_watched);
            if (beingWatched == null) break missing;
            missingId = R.id.direct_chat;
            LinearLayout directChat = (LinearLayout) ViewUtils.findChildViewById(view, R.id.direct_chat);
            if (directChat == null) break missing;
            // The inflated root itself is cast to DrawerLayout. It is passed twice to the binding,
            // once as root view and once as drawerLayout. The cast throws if the layout's root is
            // another type.
            DrawerLayout drawerLayout = (DrawerLayout) view;
            missingId = R.id.iv_ad_loading;
            LottieAnimationView ivAdLoading = (LottieAnimationView) ViewUtils.findChildViewById(view, R.id.iv_ad_loading);
            if (ivAdLoading == null) break missing;
            missingId = R.id.iv_main_slidebar;
            ImageView ivMainSlidebar = (ImageView) ViewUtils.findChildViewById(view, R.id.iv_main_slidebar);
            if (ivMainSlidebar == null) break missing;
            missingId = R.id.iv_notification;
            AppCompatImageView ivNotification = (AppCompatImageView) ViewUtils.findChildViewById(view, R.id.iv_notification);
            if (ivNotification == null) break missing;
            missingId = R.id.left_drawer;
            FrameLayout leftDrawer = (FrameLayout) ViewUtils.findChildViewById(view, R.id.left_drawer);
            if (leftDrawer == null) break missing;
            missingId = R.id.ll_ad_root;
            LinearLayout llAdRoot = (LinearLayout) ViewUtils.findChildViewById(view, R.id.ll_ad_root);
            if (llAdRoot == null) break missing;
            missingId = R.id.ll_feedback;
            LinearLayout llFeedback = (LinearLayout) ViewUtils.findChildViewById(view, R.id.ll_feedback);
            if (llFeedback == null) break missing;
            missingId = R.id.ll_root1;
            LinearLayout llRoot1 = (LinearLayout) ViewUtils.findChildViewById(view, R.id.ll_root1);
            if (llRoot1 == null) break missing;
            missingId = R.id.ll_root2;
            LinearLayout llRoot2 = (LinearLayout) ViewUtils.findChildViewById(view, R.id.ll_root2);
            if (llRoot2 == null) break missing;
            missingId = R.id.ll_root3;
            LinearLayout llRoot3 = (LinearLayout) ViewUtils.findChildViewById(view, R.id.ll_root3);
            if (llRoot3 == null) break missing;
            missingId = R.id.main_nav;
            // The drawer panel is found as a plain View and then searched separately. The
            // DetailPanelBinding constructor casts it to RelativeLayout.
            View mainNavView = ViewUtils.findChildViewById(view, R.id.main_nav);
            if (mainNavView == null) break missing;
            int missingNavId;
            // Inner block for the panel's children. A break here reports missingNavId through the
            // panel's resources, not missingId.
            navMissing:
            {
                missingNavId = R.id.drawer_top;
                View drawerTop = ViewUtils.findChildViewById(mainNavView, R.id.drawer_top);
                if (drawerTop == null) break navMissing;
                missingNavId = R.id.iv_get_premium;
                AppCompatImageView ivGetPremium = (AppCompatImageView) ViewUtils.findChildViewById(mainNavView, R.id.iv_get_premium);
                if (ivGetPremium == null) break navMissing;
                missingNavId = R.id.iv_nav_title;
                AppCompatImageView ivNavTitle = (AppCompatImageView) ViewUtils.findChildViewById(mainNavView, R.id.iv_nav_title);
                if (ivNavTitle == null) break navMissing;
                missingNavId = R.id.iv_notification_toggle;
                AppCompatImageView ivNotificationToggle = (AppCompatImageView) ViewUtils.findChildViewById(mainNavView, R.id.iv_notification_toggle);
                if (ivNotificationToggle == null) break navMissing;
                missingNavId = R.id.ll_version;
                LinearLayoutCompat llVersion = (LinearLayoutCompat) ViewUtils.findChildViewById(mainNavView, R.id.ll_version);
                if (llVersion == null) break navMissing;
                missingNavId = R.id.main_nav_faq_app;
                LinearLayout mainNavFaqApp = (LinearLayout) ViewUtils.findChildViewById(mainNavView, R.id.main_nav_faq_app);
                if (mainNavFaqApp == null) break navMissing;
                missingNavId = R.id.main_nav_feedback;
                LinearLayout mainNavFeedback = (LinearLayout) ViewUtils.findChildViewById(mainNavView, R.id.main_nav_feedback);
                if (mainNavFeedback == null) break navMissing;
                missingNavId = R.id.main_nav_notification;
                LinearLayout mainNavNotification = (LinearLayout) ViewUtils.findChildViewById(mainNavView, R.id.main_nav_notification);
                if (mainNavNotification == null) break navMissing;
                missingNavId = R.id.main_nav_remove_ad;
                LinearLayout mainNavRemoveAd = (LinearLayout) ViewUtils.findChildViewById(mainNavView, R.id.main_nav_remove_ad);
                if (mainNavRemoveAd == null) break navMissing;
                missingNavId = R.id.main_nav_setting;
                LinearLayout mainNavSetting = (LinearLayout) ViewUtils.findChildViewById(mainNavView, R.id.main_nav_setting);
                if (mainNavSetting == null) break navMissing;
                missingNavId = R.id.main_nav_share_app;
                LinearLayout mainNavShareApp = (LinearLayout) ViewUtils.findChildViewById(mainNavView, R.id.main_nav_share_app);
                if (mainNavShareApp == null) break navMissing;
                missingNavId = R.id.tv_version;
                TextView tvVersion = (TextView) ViewUtils.findChildViewById(mainNavView, R.id.tv_version);
                if (tvVersion == null) break navMissing;
                // Bundles the panel root and its twelve children into the drawer binding; the
                // argument order must match the DetailPanelBinding constructor.
                DetailPanelBinding mainNav = new DetailPanelBinding((RelativeLayout) mainNavView, drawerTop, ivGetPremium,
                        ivNavTitle, ivNotificationToggle, llVersion, mainNavFaqApp, mainNavFeedback, mainNavNotification,
                        mainNavRemoveAd, mainNavSetting, mainNavShareApp, tvVersion);
                // The remaining top-level lookups sit inside the inner block, but they break to
                // the outer label. A missing one therefore skips the panel error path and is
                // reported through missingId.
                missingId = R.id.saved_files;
                LinearLayout savedFiles = (LinearLayout) ViewUtils.findChildViewById(view, R.id.saved_files);
                if (savedFiles == null) break missing;
                missingId = R.id.status_saver;
                LinearLayout statusSaver = (LinearLayout) ViewUtils.findChildViewById(view, R.id.status_saver);
                if (statusSaver == null) break missing;
                missingId = R.id.tv_feedback;
                TextView tvFeedback = (TextView) ViewUtils.findChildViewById(view, R.id.tv_feedback);
                if (tvFeedback == null) break missing;
                missingId = R.id.tv_remove_ad;
                AppCompatTextView tvRemoveAd = (AppCompatTextView) ViewUtils.findChildViewById(view, R.id.tv_remove_ad);
                if (tvRemoveAd == null) break missing;
                missingId = R.id.whats_deleted;
                LinearLayout whatsDeleted = (LinearLayout) ViewUtils.findChildViewById(view, R.id.whats_deleted);
                if (whatsDeleted == null) break missing;
                missingId = R.id.whats_web;
                LinearLayout whatsWeb = (LinearLayout) ViewUtils.findChildViewById(view, R.id.whats_web);
                if (whatsWeb == null) break missing;
                // Reached only when every lookup succeeded. The argument order must match the
                // ActivityMainBinding constructor, with the root given both as root and as drawer.
                return new ActivityMainBinding(drawerLayout, beingWatched, directChat, drawerLayout, ivAdLoading,
                        ivMainSlidebar, ivNotification, leftDrawer, llAdRoot, llFeedback, llRoot1, llRoot2, llRoot3,
                        mainNav, savedFiles, statusSaver, tvFeedback, tvRemoveAd, whatsDeleted, whatsWeb);
            }
            // Turns the failed panel id into its full resource name and throws
            // NullPointerException with a decoded prefix. A layout mismatch therefore fails at
            // binding time rather than at first use.
            String resourceName = mainNavView.getResources().getResourceName(missingNavId);
            throw new NullPointerException(StringDecoder.decode("", "").concat(resourceName));
        }
        // Same reporting for a missing top-level view, resolved through the inflated root's
        // resources.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException(StringDecoder.decode("", "").concat(resourceName));
    }


    /**
     * Runs in a fixed order. First the signature checks, then the restored prompt state, the
     * one-time consent request and the click wiring. After that come drawer styling, the startup
     * prompts, tile height matching, ad and purchase state, and the staging-folder report. Event
     * registration and launch-intent handling come last. A failed signature check throws before
     * any view is wired.
     */
    @Override
    public void initViews(Bundle savedInstanceState) {
        // Assigned inside the first try block and used again by the second. Both checks branch on
        // the clock modulo 2.
        long divisor;
        // Abort unless the checked slice of the app fingerprint matches the expected bytes.
        try {
            // substring(1701, 1732) takes 31 characters. A shorter signature string makes
            // substring throw, and the catch below treats that as a failure.
            String fingerprint = IntegrityChecker.getSignature(this).substring(1701, 1732);
            Charset charset = Charsets.UTF_8;
            byte[] actual = fingerprint.getBytes(charset);
            byte[] expected = "".getBytes(charset);
            long currentTimeMillis = System.currentTimeMillis();
            divisor = 2;
            // On an even millisecond, only a prefix of random length is compared. On an odd one,
            // the whole byte arrays must be equal.
            if (currentTimeMillis % divisor == 0L) {
                // checkLength is drawn from 0 up to, but not including, half the slice length, and
                // the loop compares indices 0 through checkLength inclusive. For a 31-byte slice
                // the bound is 15, so checkLength is 0..14 and at most the first 15 bytes are
                // compared.
                int checkLength = IntegrityChecker.random.nextInt(0, actual.length / 2);
                int index = 0;
                int result;
                while (true) {
                    if (index > checkLength) {
                        // 134217728 equals 0x8000000. The XOR test below is zero only on this
                        // path, which means every compared byte matched.
                        result = 134217728;
                        break;
                    }
                    if (actual[index] != expected[index]) {
                        // 16 marks a mismatch. XOR with 0x8000000 is then non-zero and the check
                        // fails.
                        result = 16;
                        break;
                    }
                    index++;
                }
                if ((result ^ 0x8000000) != 0) {
                    IntegrityChecker.fail();
                    // throw null raises a NullPointerException. That exception is also caught by
                    // the catch below, which calls fail again and then throws from outside the
                    // try.
                    throw null;
                }
            } else if (!Arrays.equals(expected, actual)) {
                IntegrityChecker.fail();
                throw null;
            }
        } catch (Exception e) {
            // Any exception from the signature lookup, the slicing or the comparison counts as a
            // failed check, and creation stops with a NullPointerException.
            e.printStackTrace();
            IntegrityChecker.fail();
            throw null;
        }
        try {
            // Same check repeated against PackageChecker's signature, using characters 1697 to
            // 1728 and PackageChecker's own random source.
            String fingerprint = PackageChecker.getSignature(this).substring(1697, 1728);
            Charset charset = Charsets.UTF_8;
            byte[] actual = fingerprint.getBytes(charset);
            byte[] expected = "".getBytes(charset);
            if (System.currentTimeMillis() % divisor == 0L) {
                // As above, the prefix length is random and bounded by half of this slice's byte
                // length.
                int checkLength = PackageChecker.random.nextInt(0, actual.length / 2);
                int index = 0;
                int result;
                while (true) {
                    if (index > checkLength) {
                        result = 134217728;
                        break;
                    }
                    if (actual[index] != expected[index]) {
                        result = 16;
                        break;
                    }
                    index++;
                }
                if ((result ^ 0x8000000) != 0) {
                    PackageChecker.fail();
                    throw null;
                }
            } else if (!Arrays.equals(expected, actual)) {
                PackageChecker.fail();
                throw null;
            }
        } catch (Exception e) {
            // Failures here end creation the same way as the first check, through
            // PackageChecker.fail and a thrown NullPointerException.
            e.printStackTrace();
            PackageChecker.fail();
            throw null;
        }
        // Restores promptShown after recreation, so the update check further down is skipped when
        // it already ran.
        if (savedInstanceState!=null){
            promptShown = savedInstanceState.getBoolean("",false);
        }
        StringDecoder.decode("", "");
        // One-time consent setup, gated by AppState.initialized. It keeps the application context
        // through a weak reference and makes GdprHelper the manager's callback. It then requests a
        // consent-information update with the under-age tag off.
        if (!AppState.initialized) {
            AppState.contextRef = new WeakReference<>(getApplicationContext());
            AppLogger.logPair(AppState.TAG, StringDecoder.decode("", ""));
            ConsentManager consentManager = ConsentManager.getInstance();
            GdprHelper gdprHelper = GdprHelper.INSTANCE;
            Context applicationContext = getApplicationContext();
            // The callback is set on the manager before the request. showAds later reads it from
            // there to report when the form opens and to report errors.
            consentManager.callback = gdprHelper;
            try {
                CrashReporter.getInstance().log(StringDecoder.decode("", ""));
                ConsentRequestParameters.Builder builder = new ConsentRequestParameters.Builder();
                // The consent information is stored on the manager before requestConsentInfoUpdate
                // is called. The success and failure listeners each receive the manager, the
                // application context and the helper.
                builder.setTagForUnderAgeOfConsent(false);
                (consentManager.consentInfo = UserMessagingPlatform.getConsentInformation(applicationContext))
                        .requestConsentInfoUpdate(this, builder.build(),
                        new ConsentUpdateListener(consentManager, applicationContext, gdprHelper),
                        new ConsentUpdateFailureListener(consentManager, applicationContext, gdprHelper));
            } catch (Throwable e) {
                // Any throwable from the consent call is recorded and then passed to the helper as
                // an error with its message appended, so startup continues without consent
                // information.
                CrashReporter.getInstance().recordException(e);
                gdprHelper.onError(StringDecoder.decode("", "") + e.getMessage());
            }
        }

        // The drawer opener, the six tiles and the notification icon share navClickListener, which
        // dispatches on the clicked view's id or identity. The drawer header, panel root, FAQ and
        // notification items are routed to it as well. The header branch does nothing, and the
        // panel root matches no branch, so its clicks do nothing.
        findViewById(R.id.iv_main_slidebar).setOnClickListener(navClickListener);
        findViewById(R.id.whats_web).setOnClickListener(navClickListener);
        findViewById(R.id.being_watched).setOnClickListener(navClickListener);
        findViewById(R.id.whats_deleted).setOnClickListener(navClickListener);
        findViewById(R.id.status_saver).setOnClickListener(navClickListener);
        findViewById(R.id.saved_files).setOnClickListener(navClickListener);
        findViewById(R.id.direct_chat).setOnClickListener(navClickListener);
        ((ActivityMainBinding) binding).ivNotification.setOnClickListener(navClickListener);


        ((ActivityMainBinding) binding).llFeedback.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                startActivity(new Intent(MainActivity.this, FeedBackActivity.class));
            }
        });

        ((ActivityMainBinding) binding).mainNav.navHeaderItem.setOnClickListener(navClickListener);
        ((ActivityMainBinding) binding).mainNav.rootView.setOnClickListener(navClickListener);
        ((ActivityMainBinding) binding).mainNav.mainNavFaqApp.setOnClickListener(navClickListener);
        ((ActivityMainBinding) binding).mainNav.mainNavNotification.setOnClickListener(navClickListener);

        // Settings and feedback each get their own debounced listener instead of going through
        // navClickListener.
        findViewById(R.id.main_nav_setting).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                startActivity(new Intent(MainActivity.this, SettingsActivity.class));
            }
        });

        // Builds a share chooser whose body is share_app_text, a newline and a decoded suffix. Any
        // exception while starting it is only logged.
        findViewById(R.id.main_nav_share_app).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                MainActivity activity = MainActivity.this;
                // The chooser title is the app_name string looked up through the mediation
                // library's R class. The variable names title and appName refer to these two
                // strings.
                String title = activity.getString(com.google.ads.mediation.pangle.R.string.app_name);
                String appName = MainActivity.this.getString(R.string.share_app_text);
                try {
                    Intent intent = new Intent(StringDecoder.decode("", ""));
                    intent.setType(StringDecoder.decode("", ""));
                    intent.putExtra(StringDecoder.decode("", ""),
                            appName + "\n" + StringDecoder.decode("", ""));
                    activity.startActivity(Intent.createChooser(intent, title));
                } catch (Exception e) {
                    AppLogger.logError(e);
                }
            }
        });

        // Both remove-ad entries go through navClickListener, which opens SubscribeActivity for
        // either id.
        findViewById(R.id.main_nav_remove_ad).setOnClickListener(navClickListener);
        findViewById(R.id.tv_remove_ad).setOnClickListener(navClickListener);

        // The feedback row below the tiles and this drawer item both open FeedBackActivity.
        findViewById(R.id.main_nav_feedback).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                startActivity(new Intent(MainActivity.this, FeedBackActivity.class));
            }
        });
        ((ActivityMainBinding) binding).mainNav.tvVersion.setText(StringDecoder.decode("", ""));
        ((ActivityMainBinding) binding).mainNav.rootView.setBackgroundResource(SystemUtils.isRtl(this)? R.drawable.shape_drawlayout_bg_rtl:R.drawable.shape_drawlayout_bg);
        ((ActivityMainBinding) binding).mainNav.drawerTop.setBackgroundResource(SystemUtils.isRtl(this)? R.drawable.shape_drawlayout_top_bg_rtl:R.drawable.shape_drawlayout_top_bg);
        // After the version text and the RTL-aware drawer backgrounds are set,
        // ConnectivityChecker.isDarkTheme selects the night premium image. The same call chooses
        // the night ad variants in onResume.
        ConnectivityChecker connectivityChecker = ConnectivityChecker.getInstance(this);
        boolean isNightMode = connectivityChecker.isDarkTheme();
        ((ActivityMainBinding) binding).mainNav.ivGetPremium.setImageResource(isNightMode?R.drawable.ic_get_premium_night : R.drawable.ic_get_premium);


        // Update check. A remote config string is parsed as JSON, and one integer field replaces
        // n. The Play update flow starts only when that value is above 37, and only if promptShown
        // is still false.
        boolean updateShown = false;
        if (!promptShown) {
            String ad = StringDecoder.decode("", "");
            String configStr = AdConfigManager.getInstance().getConfigValue(this, ad, "");
            // 37 is both the default and the threshold. An empty, missing or unparsable config
            // never starts the update flow. For example, a config value of 38 starts it, while 37
            // does not.
            int n = 37;
            if (!TextUtils.isEmpty(configStr)) {
                String nS = StringDecoder.decode("", "");
                try {
                    JSONObject object = new JSONObject(configStr);
                    if (object.has(nS))
                        n = object.getInt(nS);
                } catch (JSONException e) {
                    // A malformed config string is only logged; n keeps its default and no update
                    // check follows.
                    AppLogger.logError(e);
                }
            }

            if (37 < n) {
                // Success, failure, cancel and completion listeners are attached to the
                // update-info task, and an install-state listener is registered on the same
                // manager.
                AppUpdateManager appUpdateManager = AppUpdateManagerFactory.create(this);
                Task<AppUpdateInfo> appUpdateInfo = appUpdateManager.getAppUpdateInfo();
                appUpdateInfo.addOnSuccessListener(new UpdateSuccessListener(this, appUpdateManager));
                appUpdateInfo.addOnFailureListener(LogFailureListener.INSTANCE);
                appUpdateInfo.addOnCanceledListener(LogCanceledCallback.INSTANCE);
                appUpdateInfo.addOnCompleteListener(LogCompleteListener.INSTANCE);
                appUpdateManager.registerListener(new InstallStateListener(this));
                // Both flags are set as soon as the request is issued, whatever the task later
                // reports.
                promptShown = true;
                updateShown = true;
            }
        }
        boolean ratingShown = false;

        // The rating prompt is considered only when the update flow was not started on this run
        // and AppState.isRestricted is false.
        if (!updateShown && !AppState.isRestricted) {
            int launchCount = SharedPrefs.getInstance().getPreferences(this).getInt(StringDecoder.decode("", ""), 0);
            AppLogger.logVerbose(StringDecoder.decode("", "")+launchCount);

            // Only a stored launch count of exactly 5 asks for a rating. showPrompt reports
            // whether it actually showed, and that result steers the notification step below.
            if (launchCount == 5) {
                ratingShown = RatingPrompt.showPrompt(this, 2);
            }
        }

        AppLogger.logVerbose(StringDecoder.decode("", ""));
        // Exactly one branch runs. After a rating prompt only a log line is written, and a set
        // stored flag also only logs. Enabled notifications schedule the reminder work. Otherwise,
        // while another stored flag is false, notification access is requested and a boolean
        // preference is set to true.
        if (ratingShown){
            AppLogger.logVerbose(StringDecoder.decode("", ""));
        }else if (SharedPrefs.getInstance().getPreferences(this).getBoolean(StringDecoder.decode("", ""),false)){
            AppLogger.logVerbose(StringDecoder.decode("", ""));
        } else if (NotificationUtil.INSTANCE.isNotificationEnabled(this)) {
            WorkManagerUtil.scheduleNotifications();
        } else if (!SharedPrefs.getInstance().getPreferences(this).getBoolean(StringDecoder.decode("", ""),false)){
            AppLogger.logVerbose(StringDecoder.decode("", ""));
            NotificationUtil.INSTANCE.promptNotificationAccess(this);
            SharedPrefs.getInstance().putBoolean2(this, StringDecoder.decode("", ""),true);
        }
        StringDecoder.configure(this, StringDecoder.decode("", ""),StringDecoder.decode("", ""));


        // Applies one height as the minimum height of all six tiles, so the tiles end up the same
        // height whatever height the callback delivers.
        HeightCallback heightListener = new HeightCallback() {
            @Override
            public void onHeightChanged(int height) {
                ((ActivityMainBinding) MainActivity.this.binding).whatsWeb.setMinimumHeight(height);
                ((ActivityMainBinding) MainActivity.this.binding).whatsDeleted.setMinimumHeight(height);
                ((ActivityMainBinding) MainActivity.this.binding).statusSaver.setMinimumHeight(height);
                ((ActivityMainBinding) MainActivity.this.binding).beingWatched.setMinimumHeight(height);
                ((ActivityMainBinding) MainActivity.this.binding).savedFiles.setMinimumHeight(height);
                ((ActivityMainBinding) MainActivity.this.binding).directChat.setMinimumHeight(height);
            }
        };

        // The three row layouts each get a GlobalLayoutMeasurer. All three receive the same
        // one-element arrays and the same list of rows, so any count or maximum kept in those
        // arrays is shared between them.
        ViewGroup[] parentLayouts = {((ActivityMainBinding) binding).llRoot1, ((ActivityMainBinding) binding).llRoot2, ((ActivityMainBinding) binding).llRoot3};
        int[] maxHeight = {0};
        int[] layoutCount = {0};

        for (ViewGroup layout : parentLayouts) {
            layout.getViewTreeObserver().addOnGlobalLayoutListener(new GlobalLayoutMeasurer(this,layout, layoutCount, maxHeight, parentLayouts, heightListener));
        }

        // The terms text gets an underline over its whole length, from index 0 to the end.
        String termStr = getString(R.string.terms_conditions);
        SpannableStringBuilder string = new SpannableStringBuilder(termStr);
        string.setSpan(new UnderlineSpan(), 0, string.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ((ActivityMainBinding) binding).tvFeedback.setText(string);
        // An accepted policy is passed as visible=true, which hides the ad area and both remove-ad
        // entries from the start.
        updateAdVisibility(WhatScanPolicyUtils.isPolicyAccepted(this));
        PurchaseSync.restoreIfNeeded(this);

        // The chat service is restarted only when storage permission and notification listener
        // access are both present.
        if (StatusFileUtils.hasStoragePermission(this) && NotificationHelper.isNotificationListenerEnabled(this)) {
            NotificationHelper.restartChatService(this);
        }

        // Staging-folder report, used only when NotificationHelper reports the feature as enabled.
        // It compares the current time with a stored timestamp and may log the folder size and
        // send it as an analytics event.
        if (NotificationHelper.isFeatureEnabled()) {
            long now = System.currentTimeMillis();
            long lastTimestamp = SharedPrefs.getInstance().getPreferences(this).getLong(StringDecoder.decode("", ""),0);

            boolean firstOpenOfDay = false;
            boolean logExpiredCache = false;
            // A stored timestamp of zero, or one that is not earlier than now, skips the report.
            if (lastTimestamp != 0 && now > lastTimestamp) {
                long diff = now - lastTimestamp;
                // The difference is divided by 86,400,000 ms and truncated to whole days. A
                // difference of 3.9 days counts as 3 and falls in the first window.
                int days = (int) (diff / (24 * 60 * 60 * 1000));

                // The first window covers 3 to 6 days and the second covers more than 7 days. Each
                // window reads its own preference flag, defaulting to true.
                if (3 <= days && days < 7){
                    firstOpenOfDay = SharedPrefs.getInstance().getPreferences(this).getBoolean(StringDecoder.decode("", ""), true);
                } else if (days > 7){
                    logExpiredCache = SharedPrefs.getInstance().getPreferences(this).getBoolean(StringDecoder.decode("", ""), true);
                }
            }
            if (firstOpenOfDay || logExpiredCache) {
                String location = DownloadFolderObserver.getStagingDir(this);
                File directory = new File(location);
                if (directory.exists() && directory.isDirectory()) {
                    // The total starts from the value File.length returns for the directory
                    // itself. The length of each direct child is then added; subfolders are not
                    // entered.
                    long folderSize = directory.length();
                    File[] files = directory.listFiles();
                    if (files!=null){
                        for (File file : files) {
                            AppLogger.logVerbose(StringDecoder.decode("", "")+file.length());
                            folderSize += file.length();
                        }
                    }
                    StringBuilder sizeLog = new StringBuilder().append(StringDecoder.decode("", ""));
                    DecimalFormat decimalFormat = FileUtils.sizeFormat;
                    // Picks the unit by powers of 1024. Below 1024 the raw byte count is shown
                    // with a suffix. Otherwise the size goes to FormatUtils.appendScaled with
                    // divisor 1024, 1024², 1024³, 1024⁴ or 1024⁵ and FileUtils.sizeFormat. For
                    // example, 3,145,728 bytes is at least 1,048,576 but below 1,073,741,824, so
                    // it is scaled by 1,048,576.
                    AppLogger.logVerbose(sizeLog.append(folderSize < 1024L ? folderSize + StringDecoder.decode("", "")
                            : folderSize < 1048576L ? FormatUtils.appendScaled(folderSize, 1024.0, decimalFormat, new StringBuilder(), "", "")
                            : folderSize < 1073741824L ? FormatUtils.appendScaled(folderSize, 1.048576E06, decimalFormat, new StringBuilder(), "", "")
                            : folderSize < 1099511627776L
                            ? FormatUtils.appendScaled(folderSize, 1.073741824E09, decimalFormat, new StringBuilder(), "", "")
                            : folderSize < 1125899906842624L
                            ? FormatUtils.appendScaled(folderSize, 1.099511627776E12, decimalFormat, new StringBuilder(), "", "")
                            : FormatUtils.appendScaled(folderSize, 1.125899906842624E15, decimalFormat, new StringBuilder(), "", "")).toString());
                    // The device model and the raw byte count are the two event parameters.
                    String ct = DeviceVersions.getDeviceModel(this);
                    // The day windows do not overlap, so at most one event is sent per launch.
                    // After sending, its flag is written as false so that window does not report
                    // again.
                    if (firstOpenOfDay) {
                        AnalyticsHelper.logEventWithParams(this,StringDecoder.decode("", ""),new String[]{StringDecoder.decode("", ""),StringDecoder.decode("", "")},new String[]{ct, ""+folderSize});
                        SharedPrefs.getInstance().putBoolean2(this,  StringDecoder.decode("", ""), false);

                    } else if (logExpiredCache) {
                        AnalyticsHelper.logEventWithParams(this,StringDecoder.decode("", ""),new String[]{StringDecoder.decode("", ""),StringDecoder.decode("", "")},new String[]{ct, ""+folderSize});
                        SharedPrefs.getInstance().putBoolean2(this,StringDecoder.decode("", ""), false);

                    }
                }
            }
        }


        // Purchases are queried with no callback. This runs after the earlier restoreIfNeeded
        // call.
        PurchaseSync.queryPurchases(this, null);
        // The event subscription is registered only after all views and listeners exist, so its
        // handler finds a fully built screen.
        Event.getInstance().register(this, new CallbackHandler(this, 12), StringDecoder.decode("", ""));
        // The launch intent is handled last, so any screen it opens starts on top of a fully
        // set-up home screen.
        handleLaunchIntent(getIntent());
    }


    /**
     * One debounced listener for the tiles and drawer items. Id checks come first, then identity
     * checks against binding views, and a view that matches nothing is ignored. Most feature
     * branches also write a log entry and an analytics event.
     */
    public final DebouncedClickListener navClickListener= new DebouncedClickListener() {
        @Override
        public void onDebouncedClick(View v) {
            if (v.getId()==R.id.iv_main_slidebar){
                ((ActivityMainBinding) binding).drawerLayout.openDrawer(((ActivityMainBinding) binding).leftDrawer);
            }else if (v.getId() == R.id.whats_web) {
                // WhatsWeb opens only when a WebView is available. When it is not, the click ends
                // here and no analytics event is sent.
                if (!SystemUtils.isWebViewAvailable(MainActivity.this, true)) {
                    return;
                }
                startActivity(new Intent(MainActivity.this, WhatsWebActivity.class));
                AnalyticsHelper.logEventWithValue(MainActivity.this, StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            } else if (v.getId() == R.id.being_watched) {
                LogWriter.writeLog(MainActivity.this, StringDecoder.decode("", ""));
                startActivity(new Intent(MainActivity.this, BeSpiedOnActivity.class));
                AnalyticsHelper.logEventWithValue(MainActivity.this, StringDecoder.decode("", ""), StringDecoder.decode("", ""));

            } else if (v.getId() == R.id.whats_deleted) {
                LogWriter.writeLog(MainActivity.this, StringDecoder.decode("", ""));
                AnalyticsHelper.logEventWithValue(MainActivity.this, StringDecoder.decode("", ""), StringDecoder.decode("", ""));


                startActivity(new Intent(MainActivity.this, WhatsDeleteActivity.class));
            } else if (v.getId() == R.id.status_saver) {
                LogWriter.writeLog(MainActivity.this, StringDecoder.decode("", ""));
                openActivity(StatusSaverHomeActivity.class);
                AnalyticsHelper.logEventWithValue(MainActivity.this, StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            } else if (v.getId() == R.id.saved_files) {
                LogWriter.writeLog(MainActivity.this, StringDecoder.decode("", ""));
                startActivity(new Intent(MainActivity.this, SavedFilesActivity.class));
                AnalyticsHelper.logEventWithValue(MainActivity.this, StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            } else if (v.getId() == R.id.direct_chat) {
                LogWriter.writeLog(MainActivity.this, StringDecoder.decode("", ""));
                startActivity(new Intent(MainActivity.this, DirectChatActivity.class));
                AnalyticsHelper.logEventWithValue(MainActivity.this, StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            } else if (v.getId() == R.id.main_nav_remove_ad || v.getId() == R.id.tv_remove_ad) {
                // Either remove-ad entry opens the subscription screen through the inherited
                // openActivity helper.
                openActivity(SubscribeActivity.class);
            } else if (v == ((ActivityMainBinding) binding).mainNav.navHeaderItem) {
                // no action for this item
            } else if (v == ((ActivityMainBinding) binding).mainNav.mainNavFaqApp) {
                startActivity(new Intent(MainActivity.this, WhatsWebFaqActivity.class));
            } else if (v == ((ActivityMainBinding) binding).ivNotification || v == ((ActivityMainBinding) binding).mainNav.mainNavNotification) {
                // The top-bar bell and the drawer notification item both request notification
                // access.
                NotificationUtil.INSTANCE.promptNotificationAccess(MainActivity.this);
            }
        }
    };

    /**
     * Shows an indefinite snackbar on the root view. Its restart action is a DismissAction built
     * with a fresh AppUpdateManager and kind 2. As an indefinite snackbar it stays until its
     * action or some other call dismisses it.
     */
    public final void showSnackbar() {
        AppUpdateManager appUpdateManager = AppUpdateManagerFactory.create(this);
        View view = ((ActivityMainBinding) binding).rootView;
        CharSequence message = getString(R.string.update_available);
        int duration = Snackbar.LENGTH_INDEFINITE;
        Snackbar snackbar = Snackbar.make(view, message, duration);

        CharSequence buttonText = getString(R.string.restart);
        DismissAction listener = new DismissAction(appUpdateManager, 2);
        snackbar.setAction(buttonText, listener);
        int color = getResources().getColor(R.color.accent_color);
        snackbar.setActionTextColor(color);

        snackbar.show();
    }


    /**
     * Passes every result straight to the base class; this screen handles no result codes itself.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The ad-loaded listener is cleared before the native ad is destroyed, so NativeAdManager no
     * longer holds a callback bound to this screen. The billing manager is released, and the
     * notification work is scheduled again.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        NativeAdManager.getInstance().adLoadedListener = null;
        NativeAdManager.getInstance().destroy(this);
        BillingManager.getInstance().release();
        WorkManagerUtil.scheduleNotifications();
    }


    /**
     * Back key handling, in order: close an open drawer; on the first eligible exit show the
     * "being spied on" dialog; show the exit-ad dialog when a native ad view is loaded or shown;
     * otherwise finish. Every back press is consumed, and other keys go to the base class.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            DrawerLayout drawerLayout = ((ActivityMainBinding) binding).drawerLayout;
            if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
                ((ActivityMainBinding) binding).drawerLayout.closeDrawers();
                return true;
            }
            boolean mShowAds = !ShareHelper.isAdFree(this);
            // Exit ads need ads that are not removed and a policy that is not accepted.
            boolean mShowEventAds = !WhatScanPolicyUtils.isPolicyAccepted(this) && mShowAds;
            if (ConnectivityChecker.getInstance(this).isDarkTheme()&&mShowEventAds){
                boolean isFirstDialogShown = SharedPrefs.getInstance().getPreferences(this).getBoolean(StringDecoder.decode("", ""), false);
                boolean isFifteenDialogShown = SharedPrefs.getInstance().getPreferences(this).getBoolean(StringDecoder.decode("", ""), false);
                int closeCount = SharedPrefs.getInstance().getPreferences(this).getInt(StringDecoder.decode("", ""), 0);
                // The spied-on dialog requires the dark theme, two stored dialog flags both false
                // and a stored close count of zero. After showing it, a boolean preference is set
                // true.
                if (!isFirstDialogShown && !isFifteenDialogShown && closeCount == 0) {
                    exitDialog = new BeSpiedOnExitDialog(this);
                    // Dismissing that dialog finishes the screen.
                    exitDialog.dismissListener = new ExitDialogListener() {
                        @Override
                        public void onDismiss() {
                            MainActivity.this.finish();
                        }
                    };
                    exitDialog.show();
                    SharedPrefs.getInstance().putBoolean2(this,StringDecoder.decode("", ""), true);
                    return true;
                }
            }
            NativeAdManager adManager = NativeAdManager.getInstance();
            // Either a loaded view or an already shown view counts as available. Only then is
            // ExitDialog created, and its exit callback finishes the screen.
            boolean adLoaded = (adManager.loadedView != null || adManager.shownView != null)&&mShowEventAds;
            if (adLoaded) {
                consentDialog = new ExitDialog(this, new ExitHandler() {
                    @Override
                    public void exit() {
                        finish();
                    }
                });
                consentDialog.show();
                return true;
            }else {
                finish();
                return true;
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Closes an open drawer and offers the new intent to handleLaunchIntent. When that returns
     * false (no toast and no screen opened), the whole screen is recreated.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        DrawerLayout drawerLayout = ((ActivityMainBinding) binding).drawerLayout;
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            ((ActivityMainBinding) binding).drawerLayout.closeDrawers();
        }
        if (!handleLaunchIntent(intent)) {
            recreate();
        }
    }

    /**
     * For request code 1911, the bell and drawer item follow the current notification state. While
     * notifications are still off, PermissionRequester decides between showing a rationale dialog
     * and the denial handling, using a decoded permission name. The base handler runs for every
     * code.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        if (requestCode == 1911) {
            if (NotificationUtil.INSTANCE.isNotificationEnabled(this)) {
                ((ActivityMainBinding) binding).ivNotification.setVisibility(View.GONE);
                ((ActivityMainBinding) binding).mainNav.mainNavNotification.setVisibility(View.GONE);
            } else {
                ((ActivityMainBinding) binding).ivNotification.setVisibility(View.VISIBLE);
                ((ActivityMainBinding) binding).mainNav.mainNavNotification.setVisibility(View.VISIBLE);
                PermissionRequester.handlePermissionResult(this, requestCode, StringDecoder.decode("", ""), grantResults, new NotificationHandler() {
                    @Override
                    public void onRationaleShown() {
                        // The rationale dialog gets a NotificationCallback built on the handler,
                        // which reaches this screen through the handler's activity field.
                        new PermissionRationaleDialog(MainActivity.this, new NotificationCallback(this)).show();
                    }

                    @Override
                    public void onPermissionDenied() {
                        NotificationUtil.INSTANCE.handlePermissionDenied(MainActivity.this);
                    }

                    @Override
                    public void onPermissionGranted() {
                    }
                });
            }
        }

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


    /**
     * Returns true when it consumed the intent. A true launch extra shows a thanks toast and is
     * reset to false, so later reads of the intent do not show it again. Because the extra is
     * checked first, a false extra returns false even while a pending type is waiting.
     */
    public final boolean handleLaunchIntent(Intent intent) {
        if (intent == null) {
            return false;
        }
        if (intent.hasExtra(launchExtraKey)) {
            if (intent.getBooleanExtra(launchExtraKey, false)) {
                AppLogger.logPair(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                intent.putExtra(launchExtraKey, false);
                ToastUtils.showCustomToast(this, getString(R.string.upgrade_selection), R.drawable.ic_thanks, true);
                return true;
            }
            return false;
        } else if (!TextUtils.isEmpty(pendingNotificationType)) {
            // The static field is copied to a local before use, because it is cleared below.
            String notificationType = pendingNotificationType;
            AppLogger.logPair(StringDecoder.decode("", ""), StringDecoder.decode("", "")+notificationType);

            // valueOf throws for a name that matches no constant. The field is cleared only after
            // valueOf returns.
            NotificationUtil.NotificationType type = NotificationUtil.NotificationType.valueOf(notificationType);
            pendingNotificationType = null;

            if (type == NotificationUtil.NotificationType.WebMessageNotification || type == NotificationUtil.NotificationType.RegularNotification) {
                // Without a WebView the type is still consumed and true is returned, so
                // onNewIntent does not recreate the screen.
                if (!SystemUtils.isWebViewAvailable(this, true)) {
                    return true;
                }
                Intent webIntent = new Intent(this, WhatsWebActivity.class);
                // The type is handed on through the target screen's static field rather than an
                // intent extra, and the new intent carries no extras.
                WhatsWebActivity.pendingNotificationType = notificationType;
                startActivity(webIntent);
                return true;
            } else {

                // Delete-message notifications open WhatsDeleteActivity with the type handed over
                // the same way.
                if (type == NotificationUtil.NotificationType.DeleteMessageNotification) {
                    Intent deleteIntent = new Intent(this, WhatsDeleteActivity.class);
                    WhatsDeleteActivity.pendingNotificationType = notificationType;
                    startActivity(deleteIntent);
                    return true;
                }

                // Action notifications only log an analytics event through the application
                // instance and open no screen.
                if (type == NotificationUtil.NotificationType.ActionNotification) {
                    AnalyticsHelper.logEventWithValue(MyApp.instance, StringDecoder.decode("", ""),StringDecoder.decode("", ""));
                    return true;
                }
            }
        }
        // Any other type, or an intent with neither the extra nor a pending type, returns false.
        return false;
    }

    /**
     * Runs on every return to the screen. It shows the consent form when ready, attaches the ad
     * preloader and may load an exit native ad. It then refreshes the ad config, shows an app-open
     * ad and a banner when enabled, sizes the loading animation, registers the ad-loaded callback
     * and updates the ad and notification views.
     */
    @Override
    public void onResume() {
        super.onResume();
        showAds();
        LogWriter.writeLog(this, StringDecoder.decode("", ""));
        AdComponent adComponent = (AdComponent) AdComponent.factory.create(this);
        StringDecoder.decode("", "");
        AdController preloader = adComponent.controller;
        // The controller can be null, and in that case no preloader is attached.
        if (preloader != null) {
            preloader.attach(this);
        }
        AnalyticsHelper.logEventWithValue(this, StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        if (((FlagSource) DelegatingFlagSource.getInstance().delegate).isEnabled(this)) {
            // aspectRatio stays 0 unless height divided by width is at most 1.5; then it is half
            // the width. For example, 1080×1440 gives 1.33, so 540 is used, while 1080×2400 gives
            // 2.22 and 0 remains.
            float aspectRatio = 0;
            try {
                int metricsWidth = getResources().getDisplayMetrics().widthPixels;
                int metricsHeight = getResources().getDisplayMetrics().heightPixels;
                float width = metricsWidth;
                if ((metricsHeight * 1.0f) / width <= 1.5){
                    aspectRatio = width / 2.0f;
                }
            } catch (Exception e) {
                AppLogger.logError(e);
            }
            NativeAdManager adManager = NativeAdManager.getInstance();
            String adUnitId = ShareHelper.getAdUnitId(this);
            boolean isDarkTheme = ConnectivityChecker.getInstance(this).isDarkTheme();
            String region = java.util.Locale.getDefault().getCountry();
            byte b = -1;
            // The country code is matched by hashCode first and then confirmed with equals against
            // a decoded string. b becomes 0 for the first region, 1 for the second and stays -1
            // for every other country.
            switch (region.hashCode()) {
                case 2341:
                    if (region.equals(StringDecoder.decode("", ""))) {
                        b = 0;
                        break;
                    }
                    break;
                case 2718:
                    if (region.equals(StringDecoder.decode("", ""))) {
                        b = 1;
                        break;
                    }
                    break;
            }
            ArrayList<AdRequest> adRequests;
            // Each region and theme pair uses its own AdConfig constants for the native source,
            // tracking listeners and mediation. The first region passes no primary tracking
            // listener, while the second region and the default do.
            switch ((int) b) {
                case 0:
                    if (isDarkTheme) {
                        adRequests = AdConfig.buildExitAdRequests(this, R.layout.ad_native_card_exit, adUnitId, new DelegatingFlagSource(AdConfig.exitNativeRegionADark), new FeatureFlags(-1f),new AdSizeConfig(aspectRatio),new AdIconConfig(R.mipmap.ic_launcher),null,null,new AdTrackingListener(this, AdConfig.exitSecondaryRegionADark),new AdEventConfig(this, AdConfig.exitMediationAppId, AdConfig.exitMediationRegionADark));
                    } else {
                        adRequests = AdConfig.buildExitAdRequests(this, R.layout.ad_native_card_exit, adUnitId, new DelegatingFlagSource(AdConfig.exitNativeRegionA), new FeatureFlags(-1f), new AdSizeConfig(aspectRatio), new AdIconConfig(R.mipmap.ic_launcher), null, null, new AdTrackingListener(this, AdConfig.exitSecondaryRegionA), new AdEventConfig(this, AdConfig.exitMediationAppId, AdConfig.exitMediationRegionA));
                    }
                    break;
                case 1:
                    if (isDarkTheme) {
                        adRequests = AdConfig.buildExitAdRequests(this, R.layout.ad_native_card_exit, adUnitId, new DelegatingFlagSource(AdConfig.exitNativeRegionBDark), new FeatureFlags(-1f), new AdSizeConfig(aspectRatio), new AdIconConfig(R.mipmap.ic_launcher), new AdTrackingListener(this, AdConfig.exitPrimaryRegionBDark),null, new AdTrackingListener(this, AdConfig.exitSecondaryRegionBDark),new AdEventConfig(this, AdConfig.exitMediationAppId, AdConfig.exitMediationRegionBDark));
                    } else {
                        adRequests = AdConfig.buildExitAdRequests(this, R.layout.ad_native_card_exit, adUnitId, new DelegatingFlagSource(AdConfig.exitNativeRegionB), new FeatureFlags(-1f), new AdSizeConfig(aspectRatio), new AdIconConfig(R.mipmap.ic_launcher), new AdTrackingListener(this, AdConfig.exitPrimaryRegionB),null, new AdTrackingListener(this, AdConfig.exitSecondaryRegionB),new AdEventConfig(this, AdConfig.exitMediationAppId, AdConfig.exitMediationRegionB));
                    }
                    break;
                default:
                    if (isDarkTheme) {
                        adRequests = AdConfig.buildExitAdRequests(this, R.layout.ad_native_card_exit, adUnitId, new DelegatingFlagSource(AdConfig.exitNativeDefaultDark), new FeatureFlags(-1f),new AdSizeConfig(aspectRatio),new AdIconConfig(R.mipmap.ic_launcher),new AdTrackingListener(this, AdConfig.exitPrimaryDefaultDark),null,new AdTrackingListener(this, AdConfig.exitSecondaryDefaultDark),new AdEventConfig(this, AdConfig.exitMediationAppId, AdConfig.exitMediationDefaultDark));
                    } else {
                        adRequests = AdConfig.buildExitAdRequests(this, R.layout.ad_native_card_exit, adUnitId, new DelegatingFlagSource(AdConfig.exitNativeDefault), new FeatureFlags(-1f), new AdSizeConfig(aspectRatio), new AdIconConfig(R.mipmap.ic_launcher), new AdTrackingListener(this, AdConfig.exitPrimaryDefault),null, new AdTrackingListener(this, AdConfig.exitSecondaryDefault),new AdEventConfig(this, AdConfig.exitMediationAppId, AdConfig.exitMediationDefault));
                    }
                    break;
            }
            // The load decision is made while holding the manager's lock. An accepted policy
            // destroys any ad. Otherwise an empty request list only adds a log line, and the
            // decision below still runs.
            synchronized (adManager) {
                if (WhatScanPolicyUtils.isPolicyAccepted(this)) {
                    adManager.destroy(this);
                } else {
                    if (adRequests.isEmpty()) {
                        String str = NativeAdManager.TAG;
                        StringBuilder sb = new StringBuilder().append(StringDecoder.decode("", ""));
                        StringDecoder.decode("", "");
                        boolean adsOff;
                        // Both flag checks must pass before the stored override is consulted.
                        if (FeatureFlags.isEnabled(this) && ((FlagSource) DelegatingFlagSource.getInstance().delegate).isEnabled(this)) {
                            int override = PreferenceManager.getDefaultSharedPreferences(this).getInt(StringDecoder.decode("", ""), 0);
                            // A stored override of 1 forces adsOff to true and 2 forces it to
                            // false. Any other value, including the default 0, falls back to
                            // AdConfig.isAdFreeMode().
                            adsOff = override != 1 ? override != 2 ? AdConfig.isAdFreeMode() : false : true;
                        } else {
                            adsOff = AdConfig.isAdFreeMode();
                        }
                        AppLogger.logPair(str, sb.append(adsOff).toString());
                    }
                    StringDecoder.decode("", "");
                    boolean z;
                    if (FeatureFlags.isEnabled(this) && ((FlagSource) DelegatingFlagSource.getInstance().delegate).isEnabled(this)) {
                        int override = PreferenceManager.getDefaultSharedPreferences(this).getInt(StringDecoder.decode("", ""), 0);
                        z = override != 1 ? override != 2 ? AdConfig.isAdFreeMode() : false : true;
                    } else {
                        z = AdConfig.isAdFreeMode();
                    }
                    // No load starts when ads are off, when a view is already loaded or when a
                    // loader exists. Each of these cases only writes a log line.
                    if (z) {
                        AppLogger.logPair(NativeAdManager.TAG, StringDecoder.decode("", ""));
                    } else if (adManager.loadedView != null) {
                        AppLogger.logPair(NativeAdManager.TAG, StringDecoder.decode("", ""));
                    } else if (adManager.loadedLoader != null) {
                        AppLogger.logPair(NativeAdManager.TAG, StringDecoder.decode("", ""));
                    } else {
                        // The listener wraps the manager, and the list receives the requests built
                        // above. The new loader is stored on the manager before load is called, so
                        // a later resume sees loadedLoader and does not start a second load.
                        ADRequestList list = new ADRequestList(new NativeAdListener(adManager));
                        list.addAll(adRequests);
                        (adManager.loadedLoader = new InterstitialLoader()).load(this, list, true);
                        System.currentTimeMillis();
                    }
                }
            }
        }
        // The ad config manager is initialized with its own stored app id on every resume.
        AdConfigManager adConfigManager = AdConfigManager.getInstance();
        adConfigManager.init(this,adConfigManager.appId);

        // An app-open ad is shown only when AppOpenAdManager is enabled.
        if (AppOpenAdManager.getInstance().enabled){
            AppOpenAdManager.getInstance().show(this);
        }
        // A stored counter above zero is reset through ShareHelper on each resume.
        int i = SharedPrefs.getInstance().getPreferences(this).getInt(StringDecoder.decode("", ""), 0);
        if (i >0){
            ShareHelper.resetLaunchCounter(this);
        }
        // The banner is shown only when the delegate flag source reports both loaded and paused.
        // Its requests use the banner layout and the current theme.
        if (((FlagSource) DelegatingFlagSource.getInstance().delegate).isLoaded(this)&&((FlagSource) DelegatingFlagSource.getInstance().delegate).isPaused(this)){
            BannerManager.getInstance().showBanner(this,AdConfig.buildBannerAdRequests(this, R.layout.ad_native_banner, ShareHelper.getAdUnitId(this),-1f, R.mipmap.ic_launcher, ConnectivityChecker.getInstance(this).isDarkTheme()));
        }
        try {
            int metricsWidth = getResources().getDisplayMetrics().widthPixels;
            // Same 1.5 height-to-width test as above. On such screens the loading animation
            // becomes wrap-content wide and cm_dp_200 tall.
            if (getResources().getDisplayMetrics().heightPixels * 1.0f / metricsWidth <= 1.5){
                ViewGroup.LayoutParams params = ((ActivityMainBinding) binding).ivAdLoading.getLayoutParams();
                params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                params.height =(int) getResources().getDimension(R.dimen.cm_dp_200);
            }

        } catch (Exception e) {
            AppLogger.logError(e);
        }
        // Registered on every resume and cleared in onDestroy.
        NativeAdManager.getInstance().adLoadedListener = new ViewStateCallback(this);

        // With an ad loaded, the container is shown only if StringDecoder.applyVisibility returns
        // true, and the loading animation is hidden either way.
        if (NativeAdManager.getInstance().isAdLoaded()){
            boolean isMy = StringDecoder.applyVisibility(this, ((ActivityMainBinding) binding).llAdRoot);
            ((ActivityMainBinding) binding).llAdRoot.setVisibility(isMy?View.VISIBLE:View.GONE);
            ((ActivityMainBinding) binding).ivAdLoading.setVisibility(View.GONE);

        }else {
            StringDecoder.decode("", "");
            boolean adsOff;
            if (FeatureFlags.isEnabled(this) && ((FlagSource) DelegatingFlagSource.getInstance().delegate).isEnabled(this)) {
                int override = PreferenceManager.getDefaultSharedPreferences(this).getInt(StringDecoder.decode("", ""), 0);
                adsOff = override != 1 ? override != 2 ? AdConfig.isAdFreeMode() : false : true;
            } else {
                adsOff = AdConfig.isAdFreeMode();
            }
            // Otherwise the loading animation plays unless ads are off, using the same override
            // rule as the load decision.
            if (!adsOff) {
                ((ActivityMainBinding) binding).ivAdLoading.setVisibility(View.VISIBLE);
                boolean isNight = ConnectivityChecker.getInstance(this).isDarkTheme();
                boolean isRtl = SystemUtils.isRtl(this);
                LottieAnimationView loadingView = ((ActivityMainBinding) binding).ivAdLoading;
                String animation;
                // One of four animation assets is chosen from night mode and layout direction.
                if (isNight) {
                    String s4;
                    String s5;
                    if (isRtl) {
                        s4 = "";
                        s5 = "";
                    } else {
                        s4 = "";
                        s5 = "";
                    }
                    animation = StringDecoder.decode(s4, s5);
                } else {
                    String s4;
                    String s5;
                    if (isRtl) {
                        s4 = "";
                        s5 = "";
                    } else {
                        s4 = "";
                        s5 = "";
                    }
                    animation = StringDecoder.decode(s4, s5);
                }
                loadingView.setAnimation(animation);
                ((ActivityMainBinding) binding).ivAdLoading.playAnimation();
                // After the animation starts, StringDecoder.markLoadingShown is told that the
                // loading state was shown.
                StringDecoder.markLoadingShown(this);
            } else {
                AppLogger.logPair(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            }
        }


        // Both remove-ad entries are recomputed from ad-free and policy state, without touching
        // the ad container.
        boolean hideAds = ShareHelper.isAdFree(this) || WhatScanPolicyUtils.isPolicyAccepted(this);
        ((ActivityMainBinding) binding).tvRemoveAd.setVisibility(hideAds ? View.GONE : View.VISIBLE);
        ((ActivityMainBinding) binding).mainNav.mainNavRemoveAd.setVisibility(hideAds ? View.GONE : View.VISIBLE);
        // The bell and the drawer notification item are visible only while notifications are
        // disabled.
        if (NotificationUtil.INSTANCE.isNotificationEnabled(this)) {
            ((ActivityMainBinding) binding).ivNotification.setVisibility(View.GONE);
            ((ActivityMainBinding) binding).mainNav.mainNavNotification.setVisibility(View.GONE);
        } else {
            ((ActivityMainBinding) binding).ivNotification.setVisibility(View.VISIBLE);
            ((ActivityMainBinding) binding).mainNav.mainNavNotification.setVisibility(View.VISIBLE);
        }
        RemoteConfigManager.getInstance().ensureConfig(this);
    }

    /**
     * promptShown is saved under the same key that initViews reads back.
     */
    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        bundle.putBoolean("",promptShown);
    }

    /** The consent form's "loaded" event (CallbackHandler kind 12) shows it as onResume does. */
    public final void showInterstitialAd() {
        showAds();
    }

    /**
     * Shows the consent form, not an ad. It runs only when the screen is resumed, no rating dialog
     * is active, neither exit dialog is showing and AppState is not restricted.
     */
    public final void showAds() {
        if (!resumed || RatingPrompt.isDialogActive()) return;
        Dialog consent = consentDialog;
        Dialog exit = exitDialog;
        boolean isShowDialog = (consent != null && consent.isShowing()||exit != null && exit.isShowing())||AppState.isRestricted;
        if (isShowDialog) return;
        StringDecoder.decode("", "");
        String ad = StringDecoder.decode("", "");
        AppLogger.logPair(AppState.TAG, ad + AppState.initialized);
        // Acts only once AppState.initialized is true, the opposite of the condition under which
        // initViews runs the consent setup.
        if (AppState.initialized) {
            ConsentManager consentManager = ConsentManager.getInstance();
            Context applicationContext = getApplicationContext();
            try {
                // The form must already be loaded in ConsentManager. When it is not, the callback
                // receives a decoded error message instead.
                if (consentManager.consentForm != null) {
                    ConsentCallback callback = consentManager.callback;
                    if (callback != null) {
                        // The callback hears that the form is opening before show is called.
                        // ConsentFormResultListener handles the outcome with the application
                        // context.
                        callback.onFormOpened();
                    }
                    consentManager.consentForm.show(this, new ConsentFormResultListener(consentManager, applicationContext));
                } else {
                    ConsentCallback callback = consentManager.callback;
                    if (callback != null) {
                        callback.onError(StringDecoder.decode("", ""));
                    }
                }
            } catch (Throwable e) {
                // A throwable while showing the form is recorded, and its message is passed to the
                // callback when one is set.
                CrashReporter.getInstance().recordException(e);
                ConsentCallback callback = consentManager.callback;
                if (callback != null) {
                    callback.onError(StringDecoder.decode("", "") + e.getMessage());
                }
            }
        }
    }
}
