/*
 * Shows recent status images and videos in two tabs, keeps the list behind storage access, and
 * lets the user select, save or share items from the current tab. createBinding builds the view
 * holder, and initViews runs the guard and signature check before it wires the ViewModel, pager,
 * tabs and click handlers. loadStatuses runs a pipeline that yields a list of StatusItem, sorts it
 * into the ViewModel's lists and refreshes the visible fragment. Permission outcomes come back
 * through onActivityResult and onRequestPermissionsResult. These either call showStatuses or swap
 * a permission layout into clPermission. The allowed flag is shared by the Android 11 allow
 * button, onResume and isAllowed.
 */
package whatsapp.scan.whatscan.ui.activity.staussaver.recent;

import views.ViewUtils;

import viewbinding.ViewBinder;

import strings.StringDecoder;

import recentstatus.ActivityRefCallback;
import recentstatus.ActivityRefListener;
import recentstatus.StatusClickListener;
import recentstatus.PermissionClickListener;
import recentstatus.RecentStatusFragment;
import recentstatus.RecentStatusViewModel;
import recentstatus.ResultObserver;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.TypefaceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import app.base.HolderBindingActivity;
import app.callbacks.ActivityCallbacks;
import collections.CollectionUtils;
import network.ConnectivityChecker;
import app.dialog.SaverHowToDialog;
import app.dialog.StoragePermissionDialog;
import integrity.AppGuard;
import integrity.IntegrityCheck;
import app.keys.StatusItem;
import app.bralatra.HowToPagerAdapter;
import app.rx.EventConsumer;
import app.rx.EventFunction;
import app.rx.schedulers.RxSchedulers;
import statusfiles.StatusFileUtils;
import app.task.ViewRunnable;
import app.ui.EventAdapter;
import app.ui.EventMapper;
import app.ui.binding.RecentStatusBinding;
import app.ui.binding.TabTextBinding;
import app.validation.UriValidator;

import whatsapp.scan.whatscan.ads.banner.BottomNativeBannerLifeCycle;
import whatsapp.scan.whatscan.ui.adapter.RecentStatusAdapter;
import whatsapp.scan.whatscan.util.AnalyticsHelper;
import whatsapp.scan.whatscan.util.AppLogger;
import whatsapp.scan.whatscan.util.DebouncedClickListener;
import whatsapp.scan.whatscan.util.LanguageUtils;
import whatsapp.scan.whatscan.util.PermissionRequester;
import whatsapp.scan.whatscan.util.ShareUtils;
import whatsapp.scan.whatscan.util.SystemUtils;
import whatsapp.scan.whatscan.util.ToastUtils;
import whatsapp.web.whatscan.whatsweb.qrscan.R;

/**
 * Acts as the click listener for every header and footer control, so one onClick tells them apart
 * by view identity. From ActivityCallbacks it implements isAllowed.
 */
public class RecentStatusActivity extends HolderBindingActivity implements View.OnClickListener, ActivityCallbacks {

    /**
     * Zero, and CHOOSED_STATUSES takes the same value.
     */
    public static final int DEFAULT_INDEX = 0;
    // Read by ActionDispatcher's case 15 as this class's marker value, like DEFAULT_INDEX.
    public static final int CHOOSED_STATUSES = DEFAULT_INDEX;

    /**
     * Tab titles in page order: images at index 0, videos at index 1. The same list is handed to
     * HowToPagerAdapter.
     */
    public final List<String> titles = new ArrayList<>();
    /**
     * Runs parallel to titles, one binding per page. onPageSelected indexes it by pager position,
     * so it must hold as many entries as the adapter has pages.
     */
    public final List<TabTextBinding> tabBindings = new ArrayList<>();
    /**
     * Obtained in initViews. Holds currentItems, statusItems and savedItems, which loadStatuses
     * overwrites on each successful load.
     */
    public RecentStatusViewModel viewModel;
    /**
     * Used to find the fragment behind the pager's current item for back, select-all, download and
     * share.
     */
    public HowToPagerAdapter pagerAdapter;

    /**
     * The tab binding last made fully opaque. It is null until the first page selection.
     */
    public TabTextBinding selectedTab = null;

    /**
     * Starts true. The Android 11 allow button clears it, and while it is false each onResume
     * posts a delayed ViewRunnable.
     */
    public boolean allowed = true;

    /**
     * Registered in initViews before the adapter is set, so the first page selection already
     * reaches it. It is unregistered in onDestroy.
     */
    public final ViewPager2.OnPageChangeCallback pageChangeCallback = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageSelected(int position) {
            // Moving from page 0 to page 1 sets tab 1 to alpha 1 and dims tab 0 to 0.5. A position
            // past the end of tabBindings would throw IndexOutOfBoundsException.
            TabTextBinding currentBinding = tabBindings.get(position);
            currentBinding.root.setAlpha(1f);
            // The identity check keeps a reselected tab from dimming itself. On the first call
            // selectedTab is null, so nothing is dimmed.
            if (selectedTab != null && selectedTab != currentBinding) {
                selectedTab.root.setAlpha(0.5f);
            }
            selectedTab = currentBinding;
        }
    };

    /**
     * Inflates without a parent and looks up each required child in a fixed order. Every lookup
     * must succeed to return a RecentStatusBinding. Otherwise the method throws and names the
     * first missing view.
     */
    @Override
    public ViewBinder createBinding(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.activity_recent_status, null, false);
        // id is moved forward before each lookup, so on failure it holds the resource that was not
        // found.
        int id = R.id.cl_permission;
        FrameLayout clPermission = (FrameLayout) ViewUtils.findChildViewById(view, R.id.cl_permission);
        if (clPermission != null) {
            id = R.id.cl_root;
            FrameLayout clRoot = (FrameLayout) ViewUtils.findChildViewById(view, R.id.cl_root);
            if (clRoot != null) {
                id = R.id.fl_back;
                FrameLayout flBack = (FrameLayout) ViewUtils.findChildViewById(view, R.id.fl_back);
                if (flBack != null) {
                    id = R.id.fl_download;
                    FrameLayout flDownload = (FrameLayout) ViewUtils.findChildViewById(view, R.id.fl_download);
                    if (flDownload != null) {
                        id = R.id.fl_holder;
                        FrameLayout flHolder = (FrameLayout) ViewUtils.findChildViewById(view, R.id.fl_holder);
                        if (flHolder != null) {
                            id = R.id.fl_shadow;
                            FrameLayout flShadow = (FrameLayout) ViewUtils.findChildViewById(view, R.id.fl_shadow);
                            if (flShadow != null) {
                                id = R.id.fl_share;
                                FrameLayout flShare = (FrameLayout) ViewUtils.findChildViewById(view, R.id.fl_share);
                                if (flShare != null) {
                                    id = R.id.iv_action;
                                    AppCompatImageView ivAction = (AppCompatImageView) ViewUtils.findChildViewById(view, R.id.iv_action);
                                    if (ivAction != null) {
                                        id = R.id.iv_how_to;
                                        AppCompatImageView ivHowTo = (AppCompatImageView) ViewUtils.findChildViewById(view, R.id.iv_how_to);
                                        if (ivHowTo != null) {
                                            id = R.id.iv_whatsapp;
                                            AppCompatImageView ivWhatsapp = (AppCompatImageView) ViewUtils.findChildViewById(view, R.id.iv_whatsapp);
                                            if (ivWhatsapp != null) {
                                                id = R.id.ll_banner_ad;
                                                LinearLayout llBannerAd = (LinearLayout) ViewUtils.findChildViewById(view, R.id.ll_banner_ad);
                                                if (llBannerAd != null) {
                                                    id = R.id.ll_bottom;
                                                    LinearLayoutCompat llBottom = (LinearLayoutCompat) ViewUtils.findChildViewById(view, R.id.ll_bottom);
                                                    if (llBottom != null) {
                                                        id = R.id.tab_layout;
                                                        TabLayout tabLayout = (TabLayout) ViewUtils.findChildViewById(view, R.id.tab_layout);
                                                        if (tabLayout != null) {
                                                            id = R.id.tv_title;
                                                            TextView tvTitle = (TextView) ViewUtils.findChildViewById(view, R.id.tv_title);
                                                            if (tvTitle != null) {
                                                                id = R.id.view_pager;
                                                                ViewPager2 viewPager = (ViewPager2) ViewUtils.findChildViewById(view, R.id.view_pager);
                                                                if (viewPager != null) {
                                                                    // The root view is cast to LinearLayoutCompat, so
                                                                    // the layout's root must be of that type or a
                                                                    // ClassCastException follows.
                                                                    return new RecentStatusBinding((LinearLayoutCompat) view, clPermission,
                                                                            clRoot, flBack, flDownload, flHolder, flShadow,
                                                                            flShare, ivAction, ivHowTo, ivWhatsapp, llBannerAd,
                                                                            llBottom, tabLayout, tvTitle, viewPager);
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
        }
        // Reached only when a lookup returned null. For example, if fl_share were absent, the
        // message would end with fl_share's resource name.
        throw new NullPointerException(StringDecoder.decode("", "").concat(view.getResources().getResourceName(id)));
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // The guard and the signature check run first, so a failing check stops set-up before the
        // ViewModel or any view is touched.
        AppGuard.check(this);
        IntegrityCheck instance = IntegrityCheck.INSTANCE;
        // Compares part of the app signature with the expected value and aborts on mismatch.
        try {
            IntegrityCheck checkInstance = IntegrityCheck.INSTANCE;
            // Takes 31 characters, indices 422 through 452, of the signature text. A shorter
            // string throws StringIndexOutOfBoundsException, which the catch below turns into a
            // failure.
            String signature = IntegrityCheck.getSignature(this).substring(422, 453);
            Charset charset = kotlin.text.Charsets.UTF_8;
            byte[] bytes = signature.getBytes(charset);
            byte[] expected = "".getBytes(charset);
            // The parity of the current time picks the mode: a partial byte-by-byte compare of a
            // random-length prefix, or a full Arrays.equals.
            if (System.currentTimeMillis() % 2 == 0L) {
                // The loop compares bytes at indices 0 through limit inclusive, so it checks limit
                // + 1 bytes before accepting.
                int limit = IntegrityCheck.random.nextInt(0, bytes.length / 2);
                int index = 0;
                int result;
                while (true) {
                    if (index > limit) {
                        // 134217728 equals 0x8000000, so result ^ 0x8000000 is zero only on this
                        // path. The mismatch value 16 gives 0x8000010, which is nonzero and leads
                        // to fail().
                        result = 134217728;
                        break;
                    }
                    if (bytes[index] != expected[index]) {
                        result = 16;
                        break;
                    }
                    index++;
                }
                if ((result ^ 0x8000000) != 0) {
                    IntegrityCheck failInstance = IntegrityCheck.INSTANCE;
                    IntegrityCheck.fail();
                    // throw null raises a NullPointerException. The catch below also takes it,
                    // calls fail() again and throws once more, so a mismatch never falls through
                    // to set-up.
                    throw null;
                }
            } else if (!Arrays.equals(expected, bytes)) {
                IntegrityCheck.fail();
                throw null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            IntegrityCheck failInstance = IntegrityCheck.INSTANCE;
            IntegrityCheck.fail();
            throw null;
        }
        // ViewModelProvider scopes the ViewModel to this activity, so the loaded lists survive
        // configuration changes.
        viewModel = new ViewModelProvider(this).get(RecentStatusViewModel.class);

        // Titles and tab bindings are added in pairs, so index i in both lists refers to the same
        // page.
        titles.add(getString(R.string.tab_images));
        tabBindings.add(TabTextBinding.inflate(getLayoutInflater()));
        titles.add(getString(R.string.tab_videos));
        tabBindings.add(TabTextBinding.inflate(getLayoutInflater()));
        pagerAdapter = new HowToPagerAdapter(this, titles);

        ((RecentStatusBinding) binding).viewPager.registerOnPageChangeCallback(pageChangeCallback);
        ((RecentStatusBinding) binding).viewPager.setAdapter(pagerAdapter);

        // The flags are autoRefresh and smoothScroll. EventAdapter with code 18 is passed as the
        // tab configuration strategy, which is called for each tab when attach() fills the
        // TabLayout.
        new com.google.android.material.tabs.TabLayoutMediator(((RecentStatusBinding) binding).tabLayout, ((RecentStatusBinding) binding).viewPager, true, true, new EventAdapter(this, 18)).attach();

        ((RecentStatusBinding) binding).actionButton.setOnClickListener(this);
        ((RecentStatusBinding) binding).ivWhatsapp.setOnClickListener(this);

        ((RecentStatusBinding) binding).ivHowTo.setOnClickListener(this);

        ((RecentStatusBinding) binding).flBack.setOnClickListener(this);
        ((RecentStatusBinding) binding).flDownload.setOnClickListener(this);
        ((RecentStatusBinding) binding).flShare.setOnClickListener(this);

        // Checked once here. clPermission is hidden whichever way the check goes, and clRoot is
        // shown below.
        boolean hasStoragePermission = StatusFileUtils.hasStoragePermission(this);
        ((RecentStatusBinding) binding).clPermission.setVisibility(View.GONE);

        if (hasStoragePermission) {
            ((RecentStatusBinding) binding).clRoot.setVisibility(View.VISIBLE);
        } else {
            ((RecentStatusBinding) binding).clRoot.setVisibility(View.VISIBLE);
            // From API 30 a StoragePermissionDialog is shown, with ActivityRefCallback as its
            // listener. Older versions request directly with code 102, and both onActivityResult
            // and onRequestPermissionsResult react to that code.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                StoragePermissionDialog dialog = new StoragePermissionDialog(this);
                dialog.listener = new ActivityRefCallback(this);
                dialog.show();
            } else {
                StatusFileUtils.requestStoragePermission(this, 102);

                AnalyticsHelper.logEventWithValue(this, StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            }
        }

        // Ties the bottom banner to this activity's lifecycle, using llBannerAd as its container.
        getLifecycle().addObserver(new BottomNativeBannerLifeCycle(this, ((RecentStatusBinding) binding).llBannerAd));
    }

    /**
     * Wraps originalText and, for each non-empty highlight, applies bold, the common text color
     * and (on API 28+) the rhd_bold font to its first occurrence. For example, highlighting
     * "Allow" in "Tap Allow" spans indices 4 to 9. Each highlight must occur in the text: indexOf
     * returns -1 otherwise, and setSpan rejects a negative start.
     */
    public final SpannableStringBuilder highlightText(@NonNull String originalText, @NonNull ArrayList<String> allHighLights) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(originalText);
        // An empty list returns the unstyled copy.
        if (allHighLights.size() != 0) {
            for (String highLightText : allHighLights) {
                // TextUtils.isEmpty is true for both null and "", so either kind of entry is
                // skipped.
                if (TextUtils.isEmpty(highLightText)) {
                    continue;
                }
                // Only the first occurrence is styled. Later repeats of the same phrase stay
                // plain.
                int font_Start_index = originalText.indexOf(highLightText);
                // The TypefaceSpan constructor that takes a Typeface exists only from API 28, so
                // older devices get bold and color only.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    Typeface typeface = androidx.core.content.res.ResourcesCompat.getFont(this, R.font.rhd_bold);
                    spannableStringBuilder.setSpan(
                            new TypefaceSpan(typeface),
                            font_Start_index,
                            font_Start_index + highLightText.length(),
                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    );
                }
                spannableStringBuilder.setSpan(
                        new StyleSpan(Typeface.BOLD),
                        font_Start_index,
                        font_Start_index + highLightText.length(),
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                );

                int color = androidx.core.content.ContextCompat.getColor(this, R.color.common_text_color);
                spannableStringBuilder.setSpan(
                        new ForegroundColorSpan(color),
                        font_Start_index,
                        font_Start_index + highLightText.length(),
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                );
            }
        }
        return spannableStringBuilder;
    }

    /**
     * Does nothing without storage permission, leaving the current layout as it is. Otherwise it
     * maps a single-item source through EventFunction with code 15 and hands the resulting
     * StatusItem list to the observer below. Pass a refreshLayout only for user-triggered
     * refreshes, because it enables the "no new status" toast.
     */
    public void loadStatuses(@Nullable final SwipeRefreshLayout refreshLayout) {
        if (!StatusFileUtils.hasStoragePermission(this)) {
            return;
        }
        io.reactivex.internal.operators.observable.ObservableJust source = new io.reactivex.internal.operators.observable.ObservableJust<>("");
        EventFunction mapper = new EventFunction(this, 15);
        io.reactivex.Observable observer = new io.reactivex.internal.operators.observable.ObservableMap<>(source, mapper);

        // onError logs the throwable and shows its text as a toast. onNext rebuilds the
        // ViewModel's lists from the loaded items.
        android.support.v4.media.a observer1 = new android.support.v4.media.a() {
            @Override
            public void onError(@NonNull Throwable e) {
                AppLogger.logError(e);
                ToastUtils.showToastMessage(RecentStatusActivity.this, e.toString(), false);
            }

            @Override
            public void onNext(@NonNull Object o) {
                List<StatusItem> items = (List<StatusItem>) o;
                // The old size is read before currentItems is replaced, with null counted as 0, so
                // the toast check below compares before and after.
                int oldSize = viewModel.currentItems == null ? 0 : viewModel.currentItems.size();
                int currentSize = items.size();
                viewModel.currentItems = items;

                AppLogger.logDebug(StringDecoder.decode("", "") + items.size());

                // Both lists are cleared before refilling, so each load replaces earlier results
                // instead of appending to them.
                viewModel.statusItems.clear();
                viewModel.savedItems.clear();
                for (StatusItem item : items) {
                    AppLogger.logDebug(StringDecoder.decode("", "") + item.getDisplayName() + "    " + item.path);
                    String fileName = item.getDisplayName();

                    // The first test wins. A name found in storagePermissions goes to savedItems
                    // even if it is also in permissions. A name in permissions alone goes to
                    // statusItems. Any other item, including one with an empty name, is only
                    // logged.
                    boolean isSaved = false;
                    if (!TextUtils.isEmpty(fileName)) {
                        for (String temp : viewModel.storagePermissions) {
                            if (temp.equals(fileName)) {
                                isSaved = true;
                                break;
                            }
                        }
                    }
                    if (isSaved) {
                        viewModel.savedItems.add(item);
                    } else {
                        boolean isValid = false;
                        if (!TextUtils.isEmpty(fileName)) {
                            for (String temp : viewModel.permissions) {
                                if (temp.equals(fileName)) {
                                    isValid = true;
                                    break;
                                }
                            }
                        }
                        if (isValid) {
                            viewModel.statusItems.add(item);
                        } else {
                            AppLogger.logDebug(StringDecoder.decode("", "") + item.getDisplayName() + "    " + item.path);
                        }
                    }
                }

                AppLogger.logDebug(StringDecoder.decode("", "") + viewModel.savedItems.size() + "    " + viewModel.statusItems.size());

                // Only the fragment on the current page is refreshed. getFragment can return null
                // before that page exists, so the null check is needed.
                RecentStatusFragment fragment = (RecentStatusFragment) pagerAdapter.getFragment(((RecentStatusBinding) binding).viewPager.getCurrentItem());
                if (fragment != null) {
                    fragment.selectionMode.refresh();
                }
                // Shown only for a user refresh, when a layout was passed in and the count is
                // unchanged. For example, 12 items before and 12 after shows the toast, while 12
                // before and 14 after does not.
                if (refreshLayout != null && oldSize == currentSize) {
                    ToastUtils.showToastMessage(RecentStatusActivity.this, getString(R.string.no_new_status), false);
                }
            }
        };

        // Once items have been loaded, the pipeline is built here: work on the IO scheduler,
        // results on the main thread, refreshLayout handed to the error and next hooks, and the
        // subscription bound to the lifecycle. The first load goes through subscribeWithRefresh
        // instead.
        if (!CollectionUtils.isEmpty(viewModel.currentItems)) {
            observer.subscribeOn(RxSchedulers.ioScheduler())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .doOnError(new EventConsumer(refreshLayout, 15))
                    .doOnNext(new EventAdapter(refreshLayout, 20))
                    .compose(RxSchedulers.bindToLifecycle(this))
                    .subscribe(observer1);
        } else {
            RxSchedulers.subscribeWithRefresh(observer, this, refreshLayout)
                    .subscribe(observer1);
        }
    }

    /**
     * Swaps back to the content container and reloads without a refresh layout, so no "no new
     * status" toast can appear.
     */
    public final void showStatuses() {
        ((RecentStatusBinding) binding).clPermission.setVisibility(View.GONE);
        ((RecentStatusBinding) binding).clRoot.setVisibility(View.VISIBLE);
        loadStatuses(null);
    }

    /**
     * Hides the content and fills clPermission with one of two layouts. The forced layout's
     * tv_go_setting gets StatusClickListener. The allow layout's tv_allow_permission gets
     * PermissionClickListener. Like createBinding, it throws with the name of the first missing
     * child view.
     */
    public static void showPermissionLayout(RecentStatusActivity activity, boolean forcePermission) {
        ((RecentStatusBinding) activity.binding).clRoot.setVisibility(View.GONE);
        ((RecentStatusBinding) activity.binding).clPermission.setVisibility(View.VISIBLE);

        if (forcePermission) {
            View root = activity.getLayoutInflater().inflate(R.layout.layout_recent_permission_force, null, false);
            int id = R.id.tv_content;
            // The content and step views are only checked for presence. Only the button is kept
            // and wired.
            if ((TextView) ViewUtils.findChildViewById(root, R.id.tv_content) != null) {
                id = R.id.tv_go_setting;
                TextView goSetting = (TextView) ViewUtils.findChildViewById(root, R.id.tv_go_setting);
                if (goSetting != null) {
                    id = R.id.tv_step_1;
                    if ((TextView) ViewUtils.findChildViewById(root, R.id.tv_step_1) != null) {
                        id = R.id.tv_step_2;
                        if ((TextView) ViewUtils.findChildViewById(root, R.id.tv_step_2) != null) {
                            id = R.id.tv_step_3;
                            if ((TextView) ViewUtils.findChildViewById(root, R.id.tv_step_3) != null) {
                                LinearLayout layout = (LinearLayout) root;
                                goSetting.setOnClickListener(new StatusClickListener(activity));
                                // Any earlier permission layout is removed first, so repeated
                                // calls replace the child instead of stacking views.
                                if (((RecentStatusBinding) activity.binding).clPermission.getChildCount() != 0) {
                                    ((RecentStatusBinding) activity.binding).clPermission.removeAllViews();
                                }
                                ((RecentStatusBinding) activity.binding).clPermission.addView(layout, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                                return;
                            }
                        }
                    }
                }
            }
            // Reached only when a child lookup in the forced layout returned null. id names the
            // view that was not found.
            throw new NullPointerException(StringDecoder.decode("", "").concat(root.getResources().getResourceName(id)));
        } else {
            View root = activity.getLayoutInflater().inflate(R.layout.layout_recent_permission_allow, null, false);
            int id = R.id.tv_allow_permission;
            TextView tvAllow = (TextView) ViewUtils.findChildViewById(root, R.id.tv_allow_permission);
            if (tvAllow != null) {
                id = R.id.tv_allow_permission_title;
                if ((TextView) ViewUtils.findChildViewById(root, R.id.tv_allow_permission_title) != null) {
                    ConstraintLayout layout = (ConstraintLayout) root;
                    tvAllow.setOnClickListener(new PermissionClickListener(activity));
                    if (((RecentStatusBinding) activity.binding).clPermission.getChildCount() != 0) {
                        ((RecentStatusBinding) activity.binding).clPermission.removeAllViews();
                    }
                    ((RecentStatusBinding) activity.binding).clPermission.addView(layout, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                    return;
                }
            }
            // Same rule for the allow layout: id holds tv_allow_permission or its title, whichever
            // was missing.
            throw new NullPointerException(StringDecoder.decode("", "").concat(root.getResources().getResourceName(id)));
        }
    }

    /**
     * Shows the API 30 guidance layout inside clPermission. It styles its two step texts and wires
     * the allow button to request access with code 102.
     */
    public final void showAndroid11Permission() {
        ((RecentStatusBinding) binding).clRoot.setVisibility(View.GONE);
        ((RecentStatusBinding) binding).clPermission.setVisibility(View.VISIBLE);

        View root = getLayoutInflater().inflate(R.layout.layout_recent_permission_11, null, false);
        int id = R.id.tv_allow;
        TextView tvAllow = (TextView) ViewUtils.findChildViewById(root, R.id.tv_allow);
        if (tvAllow != null) {
            id = R.id.tv_content;
            if ((TextView) ViewUtils.findChildViewById(root, R.id.tv_content) != null) {
                id = R.id.tv_step_1;
                TextView tvStep11 = (TextView) ViewUtils.findChildViewById(root, R.id.tv_step_1);
                if (tvStep11 != null) {
                    id = R.id.tv_step_2;
                    TextView tvStep2 = (TextView) ViewUtils.findChildViewById(root, R.id.tv_step_2);
                    if (tvStep2 != null) {
                        LinearLayout tvStep1 = (LinearLayout) root;

                        // The phrase is passed as the format argument and also listed as the
                        // highlight, so highlightText finds it whenever the format string includes
                        // its argument.
                        String currLanguage = getString(R.string.android11_use_this_folder);

                        String currStr1 = getString(R.string.android11_step_one, currLanguage);
                        ArrayList<String> list1 = new ArrayList<>();
                        list1.add(currLanguage);
                        tvStep11.setText(highlightText(currStr1, list1));

                        String currLanguage2 = getString(R.string.android11_allow);

                        String currStr2 = getString(R.string.android11_step_two, currLanguage2);
                        ArrayList<String> list2 = new ArrayList<>();
                        list2.add(currLanguage2);
                        tvStep2.setText(highlightText(currStr2, list2));

                        // The tap clears allowed before requesting, so the next onResume after the
                        // request schedules the delayed ViewRunnable.
                        tvAllow.setOnClickListener(new DebouncedClickListener() {
                            @Override
                            public void onDebouncedClick(View v) {
                                allowed = false;

                                StatusFileUtils.requestStoragePermission(RecentStatusActivity.this, 102);

                                AnalyticsHelper.logEventWithValue(RecentStatusActivity.this, StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                            }
                        });
                        // Clears any earlier child so only this layout fills clPermission.
                        if (((RecentStatusBinding) binding).clPermission.getChildCount() != 0) {
                            ((RecentStatusBinding) binding).clPermission.removeAllViews();
                        }
                        ((RecentStatusBinding) binding).clPermission.addView(tvStep1, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                        return;
                    }
                }
            }
        }
        // Reached only when one of tv_allow, tv_content, tv_step_1 or tv_step_2 is missing.
        throw new NullPointerException(StringDecoder.decode("", "").concat(root.getResources().getResourceName(id)));
    }

    /**
     * Code 1028 shows statuses only if permission is now held. Code 102 accepts only a returned
     * URI whose text ends with the expected suffix. A matching URI has its grant made persistent
     * and the list is shown. Anything else shows the Android 11 guidance again.
     */
    @Override
    @SuppressLint("WrongConstant")
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1028) {
            if (StatusFileUtils.hasStoragePermission(this)) {
                showStatuses();
                AnalyticsHelper.logEventWithValue(RecentStatusActivity.this, StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            }
        } else if (requestCode == 102) {
            if (data != null && data.getData() != null && data.getData().toString().endsWith(androidx.window.layout.d_2.t())) {
                ContentResolver contentResolver = getContentResolver();
                int takeFlags = data.getFlags();
                try {
                    // Keeps only the read and write grant bits from the result intent, the only
                    // modes takePersistableUriPermission takes.
                    takeFlags &= (Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

                    String codeValue = StringDecoder.decode("", "") + data.getData();
                    // The inner try keeps a validation or crash-log failure from preventing the
                    // permission from being taken.
                    try {
                        UriValidator.validate(codeValue);
                        crash.CrashReporter.getInstance().log(codeValue);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // A persistable grant keeps access to the chosen tree after the app restarts,
                    // so later launches pass the permission check without asking again.
                    contentResolver.takePersistableUriPermission(data.getData(), takeFlags);
                } catch (Exception e) {
                    // A failed grant is only logged. showStatuses still runs, and loadStatuses
                    // re-checks permission itself.
                    AppLogger.logCaughtException(e);
                }
                showStatuses();

                AnalyticsHelper.logEventWithValue(RecentStatusActivity.this, StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            } else {
                showAndroid11Permission();
            }
        }
    }

    /**
     * The first back press only leaves select mode on the current page. A later press, or one with
     * no fragment, goes to the default handling. flBack reuses this method.
     */
    @Override
    public void onBackPressed() {
        RecentStatusFragment fragment = (RecentStatusFragment) pagerAdapter.getFragment(((RecentStatusBinding) binding).viewPager.getCurrentItem());
        if (fragment != null && fragment.isSelectMode()) {
            fragment.setSelectMode(false);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        // The saved language is reapplied before any click is handled.
        LanguageUtils.setLanguage(this, ConnectivityChecker.getInstance(this).languageCode);

        // Outside select mode this enters it. Inside, it toggles select-all when the adapter has
        // data and is itself in select mode.
        if (v == ((RecentStatusBinding) binding).actionButton) {
            RecentStatusFragment fragment = (RecentStatusFragment) pagerAdapter.getFragment(((RecentStatusBinding) binding).viewPager.getCurrentItem());
            if (fragment != null) {
                if (fragment.isSelectMode()) {
                    RecentStatusAdapter adapter = fragment.adapter;
                    if (adapter != null && !CollectionUtils.isEmpty(adapter.getData()) && adapter.selectMode) {
                        // Select everything unless all items are already selected.
                        boolean selectAll = !(CollectionUtils.isNotEmpty(adapter.selectedItems) && adapter.selectedItems.size() == adapter.getData().size());
                        if (!selectAll) {
                            adapter.selectedItems.clear();
                        } else {
                            adapter.selectedItems.clear();
                            adapter.selectedItems.addAll(adapter.getData());
                        }
                        // Each item's isSelect flag is set to match selectedItems, so the item
                        // views show the same state after the refresh.
                        Iterator<StatusItem> iterator = adapter.getData().iterator();
                        while (iterator.hasNext()) {
                            iterator.next().isSelect = selectAll;
                        }
                        // adapter.callback is cast to RecentStatusFragment, so the adapter's
                        // callback must be that fragment for the toolbar update.
                        adapter.notifyDataSetChanged();
                        ((RecentStatusFragment) adapter.callback).updateToolbar();
                    }
                } else {
                    fragment.setSelectMode(true);
                }
            }
        } else if (v == ((RecentStatusBinding) binding).flBack) {
            onBackPressed();
        } else if (v == ((RecentStatusBinding) binding).flDownload) {
            RecentStatusFragment fragment = (RecentStatusFragment) pagerAdapter.getFragment(((RecentStatusBinding) binding).viewPager.getCurrentItem());
            if (fragment != null) {
                RecentStatusAdapter adapter = fragment.adapter;
                if (adapter != null) {
                    List<StatusItem> selectedItems = adapter.selectedItems;
                    if (!CollectionUtils.isEmpty(selectedItems)) {
                        // Maps a single-item source through EventMapper with the selected items
                        // and code 4. The outcome goes to ResultObserver together with the
                        // fragment. The analytics event below is logged even when nothing was
                        // selected.
                        io.reactivex.Observable data = new io.reactivex.internal.operators.observable.ObservableJust<>("")
                                .map(new EventMapper(this, selectedItems, 4));
                        RxSchedulers.subscribeWithError(data, RecentStatusActivity.this)
                                .subscribe(new ResultObserver(this, fragment));
                    }
                }
            }
            AnalyticsHelper.logEventWithValue(this, StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        } else if (v == ((RecentStatusBinding) binding).flShare) {
            RecentStatusFragment fragment = (RecentStatusFragment) pagerAdapter.getFragment(((RecentStatusBinding) binding).viewPager.getCurrentItem());
            if (fragment != null) {
                RecentStatusAdapter adapter = fragment.adapter;
                if (adapter != null) {
                    List<StatusItem> selectedItems = adapter.selectedItems;
                    if (!CollectionUtils.isEmpty(selectedItems)) {
                        // Collects each selected item's uri in selection order and hands the whole
                        // list to ShareUtils in one call.
                        ArrayList<Uri> fileUris = new ArrayList<>();
                        for (StatusItem statusItem : selectedItems) {
                            fileUris.add(statusItem.uri);
                        }
                        ShareUtils.shareUris(this, fileUris);
                    }
                }
            }
            AnalyticsHelper.logEventWithValue(this, StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        } else if (v == ((RecentStatusBinding) binding).ivWhatsapp) {
            // Passes a string from StringDecoder to SystemUtils.launchApp and logs an analytics
            // event.
            SystemUtils.launchApp(this, StringDecoder.decode("", ""));
            AnalyticsHelper.logEventWithValue(this, StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        } else if (v == ((RecentStatusBinding) binding).ivHowTo) {
            // A new SaverHowToDialog is created on each tap.
            new SaverHowToDialog(this).show();
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering stops the pager from calling back into this activity after it is
        // destroyed.
        super.onDestroy();
        ((RecentStatusBinding) binding).viewPager.unregisterOnPageChangeCallback(pageChangeCallback);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only code 102 is handled. PermissionRequester sends the result to one of three
        // callbacks: a rationale shows the permission dialog again, a grant loads statuses, and a
        // denial shows the forced permission layout.
        if (requestCode == 102) {
            PermissionRequester.handlePermissionResult(this, requestCode, StringDecoder.decode("", ""), grantResults, new PermissionRequester.PermissionCallback() {
                @Override
                public void onRationaleShown() {
                    StoragePermissionDialog dialog = new StoragePermissionDialog(RecentStatusActivity.this);
                    dialog.listener = new ActivityRefCallback(RecentStatusActivity.this);
                    dialog.show();
                }

                @Override
                public void onPermissionGranted() {
                    int defaultIndex = RecentStatusActivity.DEFAULT_INDEX;
                    showStatuses();
                    AnalyticsHelper.logEventWithValue(RecentStatusActivity.this, StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                }

                @Override
                public void onPermissionDenied() {
                    // true selects the forced layout, whose button is wired to
                    // StatusClickListener.
                    showPermissionLayout(RecentStatusActivity.this, true);
                }
            });
        }
    }

    @Override
    public boolean isAllowed() {
        // Reports false from the Android 11 allow tap until something sets the flag back.
        return allowed;
    }

    @Override
    public void onResume() {
        // Reloads on every resume, so returning from a permission screen or another app refreshes
        // the list. Without permission loadStatuses returns at once.
        super.onResume();
        loadStatuses(null);
        // Only after the Android 11 allow tap is ViewRunnable with code 5 posted on the root view,
        // with a 500 ms delay.
        if (!allowed) {
            ((RecentStatusBinding) binding).root.postDelayed(new ViewRunnable(this, 5), 500L);
        }
    }

    @Override
    public View getStateView() {
        // Supplies flHolder to the base activity as its state view.
        return ((RecentStatusBinding) binding).flHolder;
    }

    /** Lists the statuses again (after the status dialog closes). */
    public void refreshList() {
        // Passes no refresh layout, so this reload never shows the "no new status" toast.
        loadStatuses(null);
    }
}
