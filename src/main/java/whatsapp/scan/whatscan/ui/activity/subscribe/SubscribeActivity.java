/*
 * Runs the subscription paywall: it picks which variant presenter drives the screen, then routes
 * plan selection, purchase, restore, policy links and closing. `launch` puts a source tag in the
 * intent and `initViews` reads it back into `source`, which later decides how the page closes and
 * which events and logs apply. A purchase tap sets `purchasing`, starts a billing product query
 * and waits for a `PurchaseFlowListener` callback, which clears the flag and closes the page
 * through `onPurchaseDone` on success. `onResume` clears `purchasing` as well, checks billing
 * feature support and syncs purchases: fully on the first resume, later only when needed.
 */
package whatsapp.scan.whatscan.ui.activity.subscribe;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LayoutAnimationController;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import ads.AdComponent;
import ads.AdController;
import app.base.BaseBindingActivity;
import v4.BillingManager;
import billing.FeatureCheckTask;
import app.ui.binding.DetailScreenBinding;
import callbacks.PurchaseFlowListener;
import callbacks.PurchaseSyncListener;
import kotlin.text.Charsets;
import app.config2.DelegatingFlagSource;
import app.config2.FlagSource;
import policy.PolicyStateListener;
import integrity.AppGuard;
import integrity.IntegrityChecker;
import listeners.AdShowListener;
import app.log3.LogWriter;
import app.subscribe2.SubscribeVariantAPresenter;
import app.subscribe2.SubscribeAutoRenewState;
import app.subscribe2.SubscribeBState;
import app.subscribe2.SubscribeDefaultState;
import app.billing.PurchaseSync;
import app.billing.PurchaseFlow;
import whatsapp.scan.whatscan.util.StatusBarUtils;
import store.KeyValueStore;
import strings.StringDecoder;
import app.subscribe.BaseSubscribePresenter;
import app.subscribe.SubscribeTracker;
import app.subscribe.TouchConsumer;
import tasks.ToastTimerTask;
import views.ViewUtils;

import com.android.billingclient.api.Purchase;

import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import whatsapp.scan.whatscan.base.event.Event;
import whatsapp.scan.whatscan.ui.activity.MainActivity;
import whatsapp.scan.whatscan.util.AnalyticsHelper;
import whatsapp.scan.whatscan.util.AppLogger;
import whatsapp.scan.whatscan.util.DebouncedClickListener;
import whatsapp.scan.whatscan.util.SharedPrefs;
import whatsapp.scan.whatscan.util.SystemUtils;
import whatsapp.scan.whatscan.util.ToastUtils;
import whatsapp.scan.whatscan.util.WhatScanPolicyUtils;
import whatsapp.scan.whatscan.view.SubView;
import whatsapp.web.whatscan.whatsweb.qrscan.R;

/**
 * Besides handling clicks, it receives finish requests through `onFinishRequested` and answers the
 * ad query in `shouldShowAd`. The `binding` it uses is built by `createBinding`, and `presenter`
 * is set in `initViews`, so every handler below depends on `initViews` having run.
 */
public class SubscribeActivity extends BaseBindingActivity<DetailScreenBinding> implements View.OnClickListener, PolicyStateListener, AdShowListener {

    /**
     * Intent extra key. `launch` writes the source under it and `initViews` reads it back into
     * `source`.
     */
    public static final String EXTRA_SOURCE = StringDecoder.decode("", "");

    /**
     * Source tags compared against `source` and against `launch`'s argument; the main-screen tag
     * makes closing go back to `MainActivity` after an ad.
     */
    public static final String Source_Default_Subscribe;
    public static final String Source_Main_Subscribe;

    static {
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        Source_Default_Subscribe = StringDecoder.decode("", "");
        Source_Main_Subscribe = StringDecoder.decode("", "");
    }

    /**
     * Chosen in `initViews` from `subsType`. Click, restore and event handlers all delegate to it
     * without creating it, so they assume `initViews` has already assigned it.
     */
    public BaseSubscribePresenter presenter;

    /**
     * True from the moment a purchase tap starts a product query until a listener callback or
     * `onResume` clears it; while set, further purchase taps return at once.
     */
    public boolean purchasing = false;
    /**
     * A single final instance, so that `showToast` can cancel the pending hide with
     * `removeCallbacks` before posting it again.
     */
    public final Runnable hideToastRunnable = new ToastTimerTask(this, 6);
    /**
     * Starts empty but can become null if the intent has no extra, because `getStringExtra`
     * returns null then; every comparison calls `equals` on a constant, so a null here is only
     * ever "not equal".
     */
    public String source = "";

    /**
     * Static so callbacks can pass the activity in. A main-screen source closes at once; any other
     * source waits 500 ms before closing, and `closePage` then shows an ad and finishes.
     */
    public static void onPurchaseDone(SubscribeActivity activity) {

        if (Source_Main_Subscribe.equals(activity.source)) {
            activity.closePage();
        } else {
            // Posting on the root view runs the close on the UI thread after the delay, once the
            // success toast has been issued.
            activity.binding.root.postDelayed(() -> {
                activity.closePage();
            }, 500);
        }
    }

    /**
     * Starts the screen with an explicit intent, then, for the default and main sources only,
     * decrements a stored counter. The read defaults to 2, so the first call stores 1, the next 0
     * and then -1; no lower bound is applied here.
     */
    public static void launch(Context context, String source) {
        Intent intent = new Intent(context, SubscribeActivity.class);
        intent.putExtra(EXTRA_SOURCE, source);
        context.startActivity(intent);

        if (Source_Default_Subscribe.equals(source) || Source_Main_Subscribe.equals(source)) {
            int times  = SharedPrefs.getInstance().getPreferences(context).getInt(StringDecoder.decode("", ""),2);
            times--;
            SharedPrefs.getInstance().putInt2(context, StringDecoder.decode("", ""),times);
        }
    }

    /**
     * When false, a purchase tap shows the network-issue toast instead of buying; this class only
     * ever initialises it to true.
     */
    public boolean purchaseEnabled = true;
    /**
     * Set in `initViews`; it selects the presenter and supplies the product id used for the
     * purchase.
     */
    public SubsAbType subsType;



    /**
     * Finishes only when asked to and not already finishing, so a repeated request does not call
     * `finish` twice.
     */
    @Override
    public void onFinishRequested(boolean shouldFinish) {
        if (shouldFinish) {
            if (isFinishing()) {
                return;
            }
            finish();
        }
    }

    /**
     * Always answers false to the `AdShowListener` query; `closePage` still shows ads explicitly
     * through `AdComponent`.
     */
    @Override
    public boolean shouldShowAd() {
        return false;
    }

    /**
     * Inflates without a parent and looks up each child by id in a fixed order. At the first
     * lookup that returns null, the labeled block is left with `id` still holding that id, so the
     * exception names the missing view. For example, if the toast text view is absent, `id` is
     * `R.id.tv_toast` when the block breaks.
     */
    @Override
    public DetailScreenBinding createBinding(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.activity_subscribe, null, false);
        int id;
        missingId:
        {
            id = R.id.cl_pay_type_weekly;
            ConstraintLayout clPayTypeWeekly = (ConstraintLayout) ViewUtils.findChildViewById(view, id);
            if (clPayTypeWeekly == null) {
                break missingId;
            }
            id = R.id.cl_pay_type_year;
            ConstraintLayout clPayTypeYear = (ConstraintLayout) ViewUtils.findChildViewById(view, id);
            if (clPayTypeYear == null) {
                break missingId;
            }
            // The inflated view itself is the root ConstraintLayout; it is passed twice to the
            // binding constructor below.
            ConstraintLayout root = (ConstraintLayout) view;
            id = R.id.cl_week_subs;
            ConstraintLayout clWeekSubs = (ConstraintLayout) ViewUtils.findChildViewById(view, id);
            if (clWeekSubs == null) {
                break missingId;
            }
            id = R.id.cl_year_subs;
            ConstraintLayout clYearSubs = (ConstraintLayout) ViewUtils.findChildViewById(view, id);
            if (clYearSubs == null) {
                break missingId;
            }
            id = R.id.iv_first;
            AppCompatImageView ivFirst = (AppCompatImageView) ViewUtils.findChildViewById(view, id);
            if (ivFirst == null) {
                break missingId;
            }
            id = R.id.iv_page_close;
            AppCompatImageView ivPageClose = (AppCompatImageView) ViewUtils.findChildViewById(view, id);
            if (ivPageClose == null) {
                break missingId;
            }
            id = R.id.iv_week_check;
            AppCompatImageView ivWeekCheck = (AppCompatImageView) ViewUtils.findChildViewById(view, id);
            if (ivWeekCheck == null) {
                break missingId;
            }
            id = R.id.iv_year_check;
            AppCompatImageView ivYearCheck = (AppCompatImageView) ViewUtils.findChildViewById(view, id);
            if (ivYearCheck == null) {
                break missingId;
            }
            id = R.id.ll_access_all;
            LinearLayoutCompat llAccessAll = (LinearLayoutCompat) ViewUtils.findChildViewById(view, id);
            if (llAccessAll == null) {
                break missingId;
            }
            id = R.id.ll_bottom;
            LinearLayoutCompat llBottom = (LinearLayoutCompat) ViewUtils.findChildViewById(view, id);
            if (llBottom == null) {
                break missingId;
            }
            id = R.id.ll_enjoy_vip;
            LinearLayoutCompat llEnjoyVip = (LinearLayoutCompat) ViewUtils.findChildViewById(view, id);
            if (llEnjoyVip == null) {
                break missingId;
            }
            id = R.id.ll_recommend;
            LinearLayoutCompat llRecommend = (LinearLayoutCompat) ViewUtils.findChildViewById(view, id);
            if (llRecommend == null) {
                break missingId;
            }
            id = R.id.ll_remove_ad;
            LinearLayoutCompat llRemoveAd = (LinearLayoutCompat) ViewUtils.findChildViewById(view, id);
            if (llRemoveAd == null) {
                break missingId;
            }
            id = R.id.ll_restore;
            LinearLayoutCompat llRestore = (LinearLayoutCompat) ViewUtils.findChildViewById(view, id);
            if (llRestore == null) {
                break missingId;
            }
            id = R.id.ll_scroll;
            LinearLayoutCompat llScroll = (LinearLayoutCompat) ViewUtils.findChildViewById(view, id);
            if (llScroll == null) {
                break missingId;
            }
            id = R.id.no_scrollview;
            NestedScrollView noScrollview = (NestedScrollView) ViewUtils.findChildViewById(view, id);
            if (noScrollview == null) {
                break missingId;
            }
            id = R.id.restore_purchase1;
            AppCompatTextView restorePurchase1 = (AppCompatTextView) ViewUtils.findChildViewById(view, id);
            if (restorePurchase1 == null) {
                break missingId;
            }
            id = R.id.scroll_view;
            NestedScrollView scrollView = (NestedScrollView) ViewUtils.findChildViewById(view, id);
            if (scrollView == null) {
                break missingId;
            }
            id = R.id.sub_week;
            SubView subWeek = (SubView) ViewUtils.findChildViewById(view, id);
            if (subWeek == null) {
                break missingId;
            }
            id = R.id.sub_year;
            SubView subYear = (SubView) ViewUtils.findChildViewById(view, id);
            if (subYear == null) {
                break missingId;
            }
            id = R.id.top_toast;
            LinearLayout topToast = (LinearLayout) ViewUtils.findChildViewById(view, id);
            if (topToast == null) {
                break missingId;
            }
            id = R.id.tv_1;
            AppCompatTextView tv1 = (AppCompatTextView) ViewUtils.findChildViewById(view, id);
            if (tv1 == null) {
                break missingId;
            }
            id = R.id.tv_100_free_label;
            AppCompatTextView tv100FreeLabel = (AppCompatTextView) ViewUtils.findChildViewById(view, id);
            if (tv100FreeLabel == null) {
                break missingId;
            }
            id = R.id.tv_2;
            AppCompatTextView tv2 = (AppCompatTextView) ViewUtils.findChildViewById(view, id);
            if (tv2 == null) {
                break missingId;
            }
            id = R.id.tv_3;
            AppCompatTextView tv3 = (AppCompatTextView) ViewUtils.findChildViewById(view, id);
            if (tv3 == null) {
                break missingId;
            }
            id = R.id.tv_continue;
            AppCompatTextView tvContinue = (AppCompatTextView) ViewUtils.findChildViewById(view, id);
            if (tvContinue == null) {
                break missingId;
            }
            id = R.id.tv_limited_version;
            AppCompatTextView tvLimitedVersion = (AppCompatTextView) ViewUtils.findChildViewById(view, id);
            if (tvLimitedVersion == null) {
                break missingId;
            }
            id = R.id.tv_privacy_policy;
            AppCompatTextView tvPrivacyPolicy = (AppCompatTextView) ViewUtils.findChildViewById(view, id);
            if (tvPrivacyPolicy == null) {
                break missingId;
            }
            id = R.id.tv_restore_purchase;
            AppCompatTextView tvRestorePurchase = (AppCompatTextView) ViewUtils.findChildViewById(view, id);
            if (tvRestorePurchase == null) {
                break missingId;
            }
            id = R.id.tv_subs_title;
            AppCompatTextView tvSubsTitle = (AppCompatTextView) ViewUtils.findChildViewById(view, id);
            if (tvSubsTitle == null) {
                break missingId;
            }
            id = R.id.tv_terms_of_use;
            AppCompatTextView tvTermsOfUse = (AppCompatTextView) ViewUtils.findChildViewById(view, id);
            if (tvTermsOfUse == null) {
                break missingId;
            }
            id = R.id.tv_test_a_weekly_price;
            AppCompatTextView tvTestAWeeklyPrice = (AppCompatTextView) ViewUtils.findChildViewById(view, id);
            if (tvTestAWeeklyPrice == null) {
                break missingId;
            }
            id = R.id.tv_toast;
            TextView tvToast = (TextView) ViewUtils.findChildViewById(view, id);
            if (tvToast == null) {
                break missingId;
            }
            id = R.id.tv_week_price_desc;
            AppCompatTextView tvWeekPriceDesc = (AppCompatTextView) ViewUtils.findChildViewById(view, id);
            if (tvWeekPriceDesc == null) {
                break missingId;
            }
            id = R.id.tv_week_title;
            AppCompatTextView tvWeekTitle = (AppCompatTextView) ViewUtils.findChildViewById(view, id);
            if (tvWeekTitle == null) {
                break missingId;
            }
            id = R.id.tv_year_price_desc;
            AppCompatTextView tvYearPriceDesc = (AppCompatTextView) ViewUtils.findChildViewById(view, id);
            if (tvYearPriceDesc == null) {
                break missingId;
            }
            id = R.id.tv_year_title;
            AppCompatTextView tvYearTitle = (AppCompatTextView) ViewUtils.findChildViewById(view, id);
            if (tvYearTitle == null) {
                break missingId;
            }
            id = R.id.view_padding_1;
            View viewPadding1 = ViewUtils.findChildViewById(view, id);
            if (viewPadding1 == null) {
                break missingId;
            }
            id = R.id.view_padding_2;
            View viewPadding2 = ViewUtils.findChildViewById(view, id);
            if (viewPadding2 == null) {
                break missingId;
            }
            // The argument order must match the `DetailScreenBinding` constructor parameter for
            // parameter; swapping two views of the same type would compile but bind the wrong
            // views.
            return new DetailScreenBinding(root, clPayTypeWeekly, clPayTypeYear, root,
                    clWeekSubs, clYearSubs, ivFirst, ivPageClose, ivWeekCheck,
                    ivYearCheck, llAccessAll, llBottom, llEnjoyVip,
                    llRecommend, llRemoveAd, llRestore, llScroll,
                    noScrollview, restorePurchase1, scrollView, subWeek, subYear,
                    topToast, tv1, tv100FreeLabel, tv2, tv3,
                    tvContinue, tvLimitedVersion, tvPrivacyPolicy, tvRestorePurchase, tvSubsTitle,
                    tvTermsOfUse, tvTestAWeeklyPrice, tvToast, tvWeekPriceDesc, tvWeekTitle,
                    tvYearPriceDesc, tvYearTitle, viewPadding1, viewPadding2);
        }
        // Reached only through a `break`, so `id` is the resource that was not found.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("", "").concat(resourceName));
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void initViews(Bundle savedInstanceState) {
        // The integrity checks run before anything else is set up; any failure below ends in
        // `AppGuard.fail` followed by a thrown exception, so the screen never gets as far as
        // building a presenter.
        IntegrityChecker.check(this);
        try {
            // Takes a fixed character range of the fingerprint. `substring` throws if the
            // fingerprint is shorter than the range end, and the catch below turns that into a
            // failure too.
            String signature = AppGuard.fingerprint(this).substring(2285, 2316);
            Charset charset = Charsets.UTF_8;
            byte[] actual = signature.getBytes(charset);
            byte[] expected = "".getBytes(charset);
            if (System.currentTimeMillis() % 2 == 0L) {
                // depending on the clock, compare a random-length prefix or the whole value
                int last = AppGuard.random.nextInt(0, actual.length / 2);
                // Only indices 0 through `last` inclusive are compared, so the checked prefix
                // length changes from call to call.
                for (int index = 0; index <= last; index++) {
                    if (actual[index] != expected[index]) {
                        AppGuard.fail();
                        throw null;
                    }
                }
            } else if (!Arrays.equals(expected, actual)) {
                AppGuard.fail();
                throw null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            AppGuard.fail();
            throw null;
        }
        SharedPrefs mInstance = SharedPrefs.getInstance();

        // Reads a stored int that defaults to -1 when missing.
        int abtest = mInstance.getPreferences(this).getInt(StringDecoder.decode("", ""),-1);

        AppLogger.logDebug(StringDecoder.decode("", "") + abtest + StringDecoder.decode("", "") +(abtest >= 21));

        // Values below 21, including the missing case of -1, pin the Default variant and skip the
        // random assignment. For example, 20 gives Default, while 21 enters the variant path.
        if (!(abtest >= 21)) {
            AppLogger.logDebug(StringDecoder.decode("", ""));
            subsType = SubsAbType.Default;
        } else {
            // The static cache keeps one variant for the life of the process. Stored preferences
            // and the random draw are consulted only while it is null.
            subsType = SubsAbType.currentSubType;
            boolean isFirst = false;
            if (subsType == null) {
                // An empty or missing stored type means the user has no variant yet, so one is
                // assigned below and saved.
                String type = SharedPrefs.getInstance().getPreferences(SubscribeActivity.this).getString(StringDecoder.decode("", ""),null);
                if (TextUtils.isEmpty(type)) {
                    isFirst = true;
                    // The remote label is parsed as a percentage, and a missing or empty value is
                    // replaced before parsing.
                    String appConfigAbTest = ((FlagSource) DelegatingFlagSource.getInstance().delegate).getLabel(SubscribeActivity.this);
                    if (TextUtils.isEmpty(appConfigAbTest)) {
                        appConfigAbTest = StringDecoder.decode("", "");
                    }
                    AppLogger.logDebug(StringDecoder.decode("", "") + appConfigAbTest);

                    // The stored fallback starts as the Sub_B key, and an empty value is also
                    // forced back to that key.
                    String localAbTest = KeyValueStore.getInstance().getString(SubscribeActivity.this, StringDecoder.decode("", ""), SubsAbType.Sub_B.key);
                    AppLogger.logDebug(StringDecoder.decode("", "") + localAbTest);
                    if (TextUtils.isEmpty(localAbTest)) {
                        localAbTest = SubsAbType.Sub_B.key;
                    }
                    // An unparsable label becomes 100. Because `nextInt(100)` yields 0 to 99, 100
                    // always selects the review variant, 30 selects it for draws 0 to 29 (30 of
                    // 100), and 0 never does unless `isFromStore` is true.
                    int abTest = SystemUtils.parseIntOrDefault(appConfigAbTest, 100);
                    Random r = new Random();
                    int random = r.nextInt(100);

                    // Stays 0 if the resource cannot be parsed, because the assignment below never
                    // happens; the catch then sets `updateTime` to 0 as well, which makes
                    // `isFromStore` false.
                    long commitTime = 0;
                    long updateTime;
                    try {
                        commitTime = Long.parseLong(getResources().getString(R.string.commit_time));
                        int addingTime = ((FlagSource)DelegatingFlagSource.getInstance().delegate).getCount(SubscribeActivity.this);
                        AppLogger.logWithThread(StringDecoder.decode("", "") + addingTime);
                        // Adds the flag source's count as minutes after the commit time. For
                        // example, a count of 90 adds 90 × 60 × 1000 = 5,400,000 ms.
                        updateTime = addingTime * 60 * 1000L + commitTime;
                        SimpleDateFormat sim=new SimpleDateFormat(StringDecoder.decode("", ""), Locale.ENGLISH);
                        Date date=new Date();
                        date.setTime(updateTime);
                        AppLogger.logWithThread(StringDecoder.decode("", "")+sim.format(date));
                    } catch (Exception e) {
                        e.printStackTrace();
                        updateTime = commitTime;
                    }
                    // True while the current time is still before that computed moment, which
                    // forces the review variant regardless of the draw.
                    boolean isFromStore = updateTime > System.currentTimeMillis();
                    AppLogger.logDebug(StringDecoder.decode("", "") + abTest + StringDecoder.decode("", "") + random + StringDecoder.decode("", "") + isFromStore);
                    if (random < abTest || isFromStore) {
                        localAbTest = SubsAbType.Sub_B_Review.key;
                    }
                    type = localAbTest;
                }
                subsType = SubsAbType.getAbTypeFromType(type);
                // The chosen type is saved only when it was freshly assigned, so later launches
                // read back the same variant instead of drawing again.
                if (isFirst) {
                    SharedPrefs.getInstance().putString2(this, StringDecoder.decode("", ""), type);
                }
                SubsAbType.currentSubType = subsType;
                AppLogger.logDebug(StringDecoder.decode("", "")+subsType.key);
            }
        }

        // Each known variant maps to its own presenter; Default and any other value fall back to
        // `SubscribeDefaultState`.
        if (SubsAbType.Sub_A == subsType) {
            presenter = new SubscribeVariantAPresenter(this, binding);
        } else if (SubsAbType.Sub_B == subsType) {
            presenter = new SubscribeBState(this, binding);
        } else if (SubsAbType.Sub_B_Review == subsType) {
            presenter = new SubscribeAutoRenewState(this, binding);
        } else {
            presenter = new SubscribeDefaultState(this, binding);
        }
        try {
            // From API 28, content is laid out into the display cutout and the status bar is made
            // translucent. An exception here is logged rather than thrown, so setup continues.
            if (Build.VERSION.SDK_INT >= 28) {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                getWindow().setAttributes(lp);
            }
        } catch (Exception e2) {
            AppLogger.logError(e2);
        }
        Intent intent = getIntent();
        if(intent != null){
            source = intent.getStringExtra(EXTRA_SOURCE);
        }
        // Because the window draws under the status bar, the container's top margin is set to the
        // status bar height to keep it below it; other layout param types are left unchanged.
        final ViewGroup.LayoutParams layoutParams = binding.listContainer.getLayoutParams();
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) layoutParams).topMargin = StatusBarUtils.getStatusBarHeight(this);
        }
        binding.banner.setOnClickListener(this);
        binding.toolbar.setOnClickListener(this);
        binding.labelTen.setOnClickListener(this);
        binding.labelSeven.setOnClickListener(this);
        binding.titleMain.setOnClickListener(this);
        binding.labelTen.setOnClickListener(this);

        // Both of these views close the page and then call `presenter.onPause`, so the close, with
        // its ad, is started before the presenter is notified.
        binding.iconShare.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                closePage();
                presenter.onPause();
            }
        });
        binding.labelSix.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                closePage();
                presenter.onPause();
            }
        });
        binding.labelFive.setOnClickListener(this);

        binding.scrollMain.setOnTouchListener(TouchConsumer.INSTANCE);

        // Uses the mirrored recommend background when the layout direction is right-to-left.
        binding.rowExtra.setBackgroundResource(SystemUtils.isRtl(SubscribeActivity.this) ? R.drawable.shape_subs_recommend_bg_rtl : R.drawable.shape_subs_recommend_bg);
        // The selection is applied before the price text is bound; both calls are repeated when
        // the price event arrives in `onActivityEvent`.
        presenter.updateSelection();
        if (presenter != null) {
            presenter.bindPriceText();
        }

        // Registers one event name by default and three when the screen was opened from the main
        // source with `LogWriter` enabled; `onActivityEvent` handles those names.
        String[] eventNames2 = new String[]{StringDecoder.decode("", "")};
        if (Source_Main_Subscribe.equals(source) && LogWriter.isEnabled()) {
            eventNames2 = new String[]{StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", "")};
        }
        Event.getInstance().register(this, this, eventNames2);
        presenter.onStop();
    }

    /**
     * For the main source, finishing is handed to the runnable given to `AdComponent.show`, so the
     * page stays open until the ad component runs it, then opens `MainActivity`. For other sources
     * the ad is shown without a follow-up action and the page finishes immediately.
     */
    public final void closePage() {
        if (Source_Main_Subscribe.equals(source)) {
            AdController adController = AdComponent.factory.get(this);
            Runnable action = new Runnable() {
                @Override
                public void run() {
                    openActivity(MainActivity.class);
                    finish();
                }
            };
            ((AdComponent)adController).show(this, action);
        } else {
            ((AdComponent)AdComponent.factory.get(this)).show(this, null);
            finish();
        }
    }

    /**
     * Notifies the presenter and then queries existing purchases. Each callback first returns if
     * the screen is closing, because the result can arrive after the user has left. Failure and
     * error both show the same restore-failed toast.
     */
    public void restorePurchases() {
        presenter.onResume();
        PurchaseSync.queryPurchases(this, new PurchaseSyncListener() {

            @Override
            public void onFailure(String msg) {
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                showToast(getString(R.string.restore_fail));
            }

            @Override
            public void onSuccess(ArrayList<Purchase> allSubs) {
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                // Success updates the presenter, shows a success toast and closes through
                // `onPurchaseDone`, the same path a fresh purchase uses.
                presenter.onRestored();
                ToastUtils.showToastMessage(SubscribeActivity.this.getApplicationContext(), SubscribeActivity.this.getString(R.string.restore_success), true);
                onPurchaseDone(SubscribeActivity.this);
            }

            @Override
            public void onError(String msg) {
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                showToast(getString(R.string.restore_fail));
            }
        });
    }

    /**
     * Calls the superclass first, then ignores events once the screen is closing. The first event
     * name refreshes the price text and the selection.
     */
    @Override
    public void onActivityEvent(String type, Intent intent) {
        super.onActivityEvent(type, intent);
        if (isDestroyed() || isFinishing()) {
            return;
        }
        if(StringDecoder.decode("", "").equals(type)){
            if (presenter != null) {
                presenter.bindPriceText();
            }
            presenter.updateSelection();
        }  else if (StringDecoder.decode("", "").equals(type) || StringDecoder.decode("", "").equals(type)) {
            if (isFinishing() || isDestroyed()) {
                return;
            }
            // Each logging event increments `infoLevel`; `onDestroy` resets it to 0 and writes one
            // closing entry if it was above 0.
            LogWriter.infoLevel = LogWriter.infoLevel + 1;
            AppLogger.logPair(LogWriter.logFileName, StringDecoder.decode("", ""));
            LogWriter.writeLog(this, StringDecoder.decode("", ""));
        }
    }

    public void showToast(String msg) {
        binding.caption.setText(msg);
        // Text direction 4 is `TEXT_DIRECTION_RTL` and 3 is `TEXT_DIRECTION_LTR`, chosen from the
        // app's layout direction.
        binding.caption.setTextDirection(SystemUtils.isRtl(SubscribeActivity.this) ? 4 : 3);
        // Visibility 0 is `VISIBLE`. Hiding a visible container first means the switch back to
        // VISIBLE below always starts from a hidden state, even while a previous toast is still
        // showing.
        if (binding.listContainer.getVisibility() == 0) {
            binding.listContainer.setVisibility(View.GONE);
        }

        AnimationSet set = new AnimationSet(true);

        Animation animation = new AlphaAnimation(0.0f, 1.0f);
        animation.setDuration(250);
        set.addAnimation(animation);

        // Slides in from one full own width to the right, back to its resting place, over 150 ms,
        // while fading in over 250 ms.
        animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, +0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f
        );
        animation.setDuration(50 * 3);
        set.addAnimation(animation);

        // Delay of 0.25 per child, so each child of the container starts its animation a quarter
        // of the duration after the previous one.
        LayoutAnimationController controller =
                new LayoutAnimationController(set, 0.25f);
        binding.listContainer.setLayoutAnimation(controller);
        binding.listContainer.setVisibility(View.VISIBLE);

        // Cancelling the pending hide before posting again lets the latest message stay a full 3
        // seconds instead of disappearing on an earlier timer.
        binding.listContainer.removeCallbacks(hideToastRunnable);
        binding.listContainer.postDelayed(hideToastRunnable, 3 * 1000);
    }

    /**
     * Toolbar and banner change the plan and reapply the selection, the purchase label starts
     * buying, and the remaining labels open the policy pages or start a restore.
     */
    @Override
    public void onClick(View v) {
        if (v == binding.toolbar) {
            presenter.onPlanSelected();
            presenter.updateSelection();
        } else if (v == binding.banner) {
            presenter.onPlanReset();
            presenter.updateSelection();
        } else if (v == binding.labelFive) {
            // The guards run in this order: a network block shows a toast, while a purchase
            // already in flight or a missing variant returns silently.
            if (!purchaseEnabled) {
                showToast(getString(R.string.all_network_issue));
                return;
            }
            if (purchasing) {
                return;
            }
            if (subsType == null) {
                return;
            }

            // Set before the query starts, so a quick second tap is rejected by the check above.
            purchasing = true;

            String productId = subsType.productId;
            String priceDesc = presenter.getLabel();

            PurchaseFlowListener listener = new PurchaseFlowListener() {

                        @Override
                        public void onFailure(String msg) {
                            purchasing = false;
                            showToast(getString(R.string.purchase_fail_tip));
                        }

                        @Override
                        public void onSuccess(List<Purchase> purchases) {

                            // On success the presenter is told first, an analytics event is logged
                            // for one particular source, the flag is cleared, and the page closes
                            // through `onPurchaseDone`.
                            presenter.onPlanConfirmed();

                            if(StringDecoder.decode("", "").equals(source)){
                                AnalyticsHelper.logEventWithValue(SubscribeActivity.this, StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                            }
                            purchasing = false;
                            ToastUtils.showToastMessage(SubscribeActivity.this.getApplicationContext(), SubscribeActivity.this.getString(R.string.purchase_success_tip), true);
                            onPurchaseDone(SubscribeActivity.this);
                        }

                        @Override
                        public void onError(String errorMessage) {
                            purchasing = false;
                            showToast(getString(R.string.purchase_fail_tip));
                        }
                    };
            // Both the product id and the presenter's label must be non-empty. Otherwise `onError`
            // is called directly and synchronously, which clears `purchasing` and shows the
            // failure toast.
            if (!TextUtils.isEmpty(productId) && !TextUtils.isEmpty(priceDesc)) {
                BillingManager billingManager = BillingManager.getInstance();
                Context applicationContext = getApplicationContext();
                String queryType = StringDecoder.decode("", "");
                PurchaseFlow callback = new PurchaseFlow(productId, priceDesc, this, listener);
                // Locks the same singleton that `onResume` locks around its feature check, so the
                // two requests are not issued to the manager at the same time.
                synchronized (billingManager) {
                    ArrayList<String> productIds = new ArrayList<>();
                    productIds.add(productId);
                    billingManager.queryDetails(applicationContext, productIds, queryType, callback);
                }
            } else {
                listener.onError(PurchaseSync.EMPTY_PARAMS_ERROR);
            }
            // Runs right after the query is started, or after the synchronous error, not when the
            // purchase completes.
            presenter.onPlanRetry();
        } else if (v == binding.labelSeven) {
            WhatScanPolicyUtils.openPrivacyPolicy(this);
        } else if (v == binding.titleMain) {
            restorePurchases();
        } else if (v == binding.labelTen) {
            WhatScanPolicyUtils.openTermsPage(this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content view is added, so they are set
        // before `super.onCreate`.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // Resets the logging counter raised by `onActivityEvent`, then releases the shared billing
        // manager when this screen is destroyed.
        super.onDestroy();
        if (LogWriter.infoLevel > 0) {
            LogWriter.infoLevel = 0;
            AppLogger.logPair(LogWriter.logFileName, StringDecoder.decode("", ""));
        }
        BillingManager.getInstance().release();
    }

    @Override
    public int getLayoutOffset() {
        return 1;
    }

    @Override
    public boolean onKeyDown(int i, KeyEvent keyEvent) {
        // Back is consumed and routed through `closePage`, so it gets the same ad and navigation
        // behaviour as the close buttons instead of the default finish.
        if(KeyEvent.KEYCODE_BACK == i){
            closePage();
            return true;
        }
        return super.onKeyDown(i, keyEvent);
    }

    /**
     * Distinguishes the first `onResume`, which runs a full purchase restore, from later ones,
     * which only restore when needed.
     */
    public boolean firstResume = false;

    @Override
    public void onResume() {
        super.onResume();
        if (Source_Main_Subscribe.equals(source)) {
            LogWriter.writeLog(this, StringDecoder.decode("", ""));
        }

        // Cleared on every resume so the purchase label works again after returning from another
        // screen.
        purchasing = false;
        final BillingManager bing = BillingManager.getInstance();
        final String feature = StringDecoder.decode("", "");
        final SubscribeTracker prevActivitySubscribeTracker = new SubscribeTracker(this);
        synchronized (bing) {
            Context applicationContext = getApplicationContext();
            bing.logMessage(applicationContext, "checkSupportFeature:" + feature);
            // The feature check is queued to run once the billing connection is ready; the tracker
            // built from this activity goes along with it.
            bing.runWhenConnected(applicationContext, new FeatureCheckTask(bing, feature, prevActivitySubscribeTracker, applicationContext));
        }
        AdComponent adcontroller = (AdComponent) AdComponent.factory.get(this);
        StringDecoder.decode("", "");
        AdController resumeController = adcontroller.controller;
        // Resumes the ad component's inner controller only when one exists.
        if (resumeController != null) {
            resumeController.resume(this);
        }
        if (!firstResume) {
            firstResume = true;
            PurchaseSync.restorePurchases(this);
        } else {
            PurchaseSync.restoreIfNeeded(this);
        }
    }

}
