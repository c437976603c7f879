/*
 * Hosts the deleted-message screen, with two tabs (chats and media) in one pager and a second
 * pager of permission pages that replaces them until storage access and the notification listener
 * are both enabled. initViews first runs two comparison checks, then restores the permission-page
 * flag, builds the tabs and calls updatePermissionView to choose which layout is visible.
 * goToNextTab steps through the permission pages and returns to the tabs once both permissions are
 * on. The page callback, updateSelectionUi, onClick and onBackPressed keep the toolbar icons and
 * title in step with the media fragment's selection mode. onSaveInstanceState and initViews carry
 * the permission-page flag across recreation.
 */
package whatsapp.scan.whatscan.ui.activity.whatsdelete;

import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.PowerManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayoutMediator;

import app.adapter.ChoiceFragmentPagerAdapter;
import app.adapter.TypedFragmentAdapter;
import app.base.BaseBindingActivity;
import app.dialog.BatteryOptimizationDialog;
import app.dialog.UnlockDialog;
import app.media.delete.WhatsDeleteMediaFragment;
import app.notify.NotificationHelper;
import app.ui.binding.ActivityWhatsdeleteBinding;
import app.ui.binding.TabTextBinding;

import battery.BatteryOptimizationListener;
import collections.CollectionUtils;
import integrity.IntegrityChecker;
import kotlin.text.Charsets;
import navigation.BackNavigationGate;
import policy.PolicyStateListener;
import crashlytics.CrashlyticsLogger;
import share.ShareHelper;
import integrity.SignatureChecker;
import statusfiles.StatusFileUtils;
import strings.StringDecoder;
import viewbinding.ViewBinder;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import whatsapp.scan.whatscan.MyApp;
import whatsapp.scan.whatscan.ads.banner.BottomNativeBannerLifeCycle;
import whatsapp.scan.whatscan.bean.WhatsDeleteMediaBean;
import whatsapp.scan.whatscan.notication.NotificationUtil;
import whatsapp.scan.whatscan.ui.adapter.WhatsDeleteMediaListAdapter;
import whatsapp.scan.whatscan.util.AnalyticsHelper;
import whatsapp.scan.whatscan.util.AudioPlayer;
import whatsapp.scan.whatscan.util.DebouncedClickListener;
import whatsapp.scan.whatscan.util.ShareUtils;
import whatsapp.scan.whatscan.util.SharedPrefs;
import whatsapp.scan.whatscan.util.StoreLauncher;
import whatsapp.scan.whatscan.util.SystemUtils;
import whatsapp.scan.whatscan.util.WhatScanPolicyUtils;
import whatsapp.web.whatscan.whatsweb.qrscan.R;

/**
 * Acts as its own click listener for the toolbar buttons, and as a back gate that defers to the
 * second permission page.
 */
public class WhatsDeleteActivity extends BaseBindingActivity implements View.OnClickListener, BackNavigationGate, PolicyStateListener {
    @Override
    public boolean canNavigateBack() {
        // Back is allowed only if the activity's own flag allows it and, when the second
        // permission page implements the gate, that page agrees too.
        boolean canBack = this.allowBack;

        Fragment currentFragment = null;
        if (noPermissionAdapter != null) {
            // Index 1 is the second permission page; before updatePermissionView creates the
            // adapter there is no page, so only allowBack decides.
            currentFragment = noPermissionAdapter.getFragment(1);
        }

        if (currentFragment instanceof BackNavigationGate) {
            canBack = canBack && ((BackNavigationGate) currentFragment).canNavigateBack();
        }
        return canBack;
    }

    @Override
    public void onFinishRequested(boolean isGrantd) {
        // Only a grant closes the dialog; a refusal leaves it on screen.
        if (isGrantd) {
            Dialog dialog = this.permissionDialog;
            if (dialog != null && dialog.isShowing()) {
                this.permissionDialog.dismiss();
            }
        }
    }

    /**
     * 推送的类型
     */
    public static String pendingNotificationType;

    /**
     * Parallel lists: index i of tabTitles and of tabViews both belong to pager page i, so both
     * are filled in the same order.
     */
    public final List<String> tabTitles = new ArrayList();
    public final List<TabTextBinding> tabViews = new ArrayList();

    public TypedFragmentAdapter pagerAdapter;
    public ChoiceFragmentPagerAdapter noPermissionAdapter;

    /**
     * The tab drawn at full opacity; the page callback dims it when another tab is selected.
     */
    public TabTextBinding selectedTab = null;

    /**
     * Static, so it outlives this activity and gates the policy dialog on every later open in the
     * same process.
     */
    public static boolean showPermissionPrompt = true;
    public UnlockDialog permissionDialog;
    /**
     * Keeps the permission pages on screen even after both permissions are granted, until
     * goToNextTab or updatePermissionView clears it.
     */
    public boolean noPermissionShown = false;

    public boolean allowBack = true;

    public final ViewPager2.OnPageChangeCallback pageChangeListener = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageSelected(int position) {
            // Relies on tabViews holding one entry per pager page; a position past its size would
            // throw.
            TabTextBinding current = tabViews.get(position);
            current.root.setAlpha(1.0f);

            // Dims the old tab only if it differs, so reselecting the same tab leaves it at full
            // opacity.
            if (selectedTab != null && selectedTab != current) {
                selectedTab.root.setAlpha(0.5f);
            }
            selectedTab = current;

            ActivityWhatsdeleteBinding binding = (ActivityWhatsdeleteBinding) WhatsDeleteActivity.this.binding;
            Fragment fragment = pagerAdapter.getFragment(position);
            if (fragment instanceof WhatsDeleteMediaFragment) {
                WhatsDeleteMediaFragment mediaFragment = (WhatsDeleteMediaFragment) fragment;
                binding.ivShare.setVisibility(View.GONE);
                binding.icEdit.setVisibility(View.VISIBLE);

                binding.ivAction.setVisibility(View.VISIBLE);
                WhatsDeleteMediaListAdapter adapter = mediaFragment.adapter;
                // Treats a missing adapter as not selecting, so the toolbar starts in its normal
                // state before the fragment has loaded its list.
                updateSelectionUi(adapter != null && adapter.selectMode);
            } else {
                binding.ivShare.setVisibility(View.GONE);
                binding.icEdit.setVisibility(View.GONE);
                binding.ivAction.setVisibility(View.VISIBLE);
            }
        }
    };

    @Override
    public ViewBinder createBinding(LayoutInflater inflater) {
        return ActivityWhatsdeleteBinding.inflate(inflater, null, false);
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        try {
            Charset cs = Charsets.UTF_8;
            // Compare a slice of the checker's source against the expected value
            String sourceCode = IntegrityChecker.readSource(this);
            // Takes the 31 characters starting at offset 442 of the checker's source and encodes
            // them as UTF-8 for a byte comparison.
            String webhref = sourceCode.substring(442, 442 + 31);
            byte[] bytes1 = webhref.getBytes(cs);
            byte[] selfRef = "".getBytes(cs);
            // The parity of the current time picks the check: a partial prefix comparison on even
            // milliseconds, a full Arrays.equals on odd ones.
            if (System.currentTimeMillis() % 2 == 0) {
                // Only a random-length prefix is compared on this path
                int randomIndex = IntegrityChecker.random.nextInt(0, bytes1.length / 2);
                // The flag stays 0x08000000 only if every compared byte matched; one mismatch sets
                // it to 0x10, and 0x10 ^ 0x08000000 is nonzero, so failCheck runs.
                int flag = 0x08000000;
                // The loop is inclusive, so randomIndex 0 compares one byte and randomIndex 14
                // compares fifteen; an index past either array throws and is handled by the catch.
                for (int i = 0; i <= randomIndex; i++) {
                    if (bytes1[i] != selfRef[i]) {
                        flag = 0x10;
                        break;
                    }
                }
                if ((flag ^ 0x08000000) != 0) {
                    IntegrityChecker.failCheck();
                }
            } else {
                if (!Arrays.equals(selfRef, bytes1)) {
                    IntegrityChecker.failCheck();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            IntegrityChecker.failCheck();
        }

        try {
            Charset cs = Charsets.UTF_8;
            String sourceCode = SignatureChecker.readSource(this);
            // Same two-path comparison as above, but on a 31-character slice at offset 1077 of the
            // signature checker's source, failing through SignatureChecker.
            String signDigest = sourceCode.substring(1077, 1077 + 31);
            byte[] digestBytes = signDigest.getBytes(cs);
            byte[] certDigest = "".getBytes(cs);

            if (System.currentTimeMillis() % 2 == 0) {
                int randomIndex = SignatureChecker.random.nextInt(0, digestBytes.length / 2);
                int flag = 0x08000000;
                for (int i = 0; i <= randomIndex; i++) {
                    if (digestBytes[i] != certDigest[i]) {
                        flag = 0x10;
                        break;
                    }
                }
                if ((flag ^ 0x08000000) != 0) {
                    SignatureChecker.failCheck();
                }
            } else {
                if (!Arrays.equals(certDigest, digestBytes)) {
                    SignatureChecker.failCheck();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            SignatureChecker.failCheck();
        }
        // Restores the flag before updatePermissionView runs further down, so a recreated activity
        // that was on the permission pages stays on them.
        if (savedInstanceState != null)
            noPermissionShown = savedInstanceState.getBoolean(StringDecoder.decode("", ""));

        // Handles the launching intent before any views are set up; it only logs an analytics
        // event.
        handleIntent(getIntent());
        ActivityWhatsdeleteBinding binding = (ActivityWhatsdeleteBinding) this.binding;
        binding.tvTitle.setGravity(SystemUtils.isRtl(this) ? Gravity.RIGHT : Gravity.LEFT);
        binding.icEdit.setVisibility(View.GONE);
        binding.ivShare.setVisibility(View.GONE);
        binding.tvTitle.setText(R.string.whats_delete_title);
        binding.flBack.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                onBackPressed();
            }
        });
        binding.ivAction.setImageResource(R.drawable.ic_how_to);
        binding.ivAction.setVisibility(View.VISIBLE);

        tabTitles.add(getString(R.string.tab_chats));
        tabViews.add(TabTextBinding.inflate(getLayoutInflater()));

        tabTitles.add(getString(R.string.tab_media));
        tabViews.add(TabTextBinding.inflate(getLayoutInflater()));

        // Two fragment pages, matching the two titles added just above.
        pagerAdapter = new TypedFragmentAdapter(this, tabTitles, 2);
        // The callback is registered before the adapter is set, so it also sees the first page
        // selection and sets selectedTab and the toolbar for it.
        binding.viewPager.registerOnPageChangeCallback(pageChangeListener);
        binding.viewPager.setAdapter(pagerAdapter);
        // Keeps both pages alive off screen, so pagerAdapter.getFragment can return the media
        // fragment even when its tab is not showing.
        binding.viewPager.setOffscreenPageLimit(tabViews.size());
        /* 绑定滑动组件 */
        TabLayoutMediator mediator = new TabLayoutMediator(
                binding.tabLayout, binding.viewPager,
                true, true, (tab, position) -> {
                    // Each tab gets its title twice, on the tab itself and on its custom view,
                    // which then replaces the tab's default view.
                    tab.setText(tabTitles.get(position));
                    tabViews.get(position).textView.setText(tabTitles.get(position));
                    tab.setCustomView(tabViews.get(position).root);
                }
        );
        mediator.attach();
        binding.ivAction.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                openActivity(WhatsDeleteFaqActivity.class);
            }
        });
        binding.icEdit.setOnClickListener(this);
        binding.ivShare.setOnClickListener(this);
        // Replaces the debounced back listener set earlier, so back taps go through onClick.
        binding.flBack.setOnClickListener(this);
        updatePermissionView();
        getLifecycle().addObserver(new BottomNativeBannerLifeCycle(this, binding.llBannerAd));
        // The policy dialog appears only when the policy is not yet accepted, the static prompt
        // flag is on and ShareHelper.isAdFree returns false.
        boolean allow = !WhatScanPolicyUtils.isPolicyAccepted(this) && showPermissionPrompt;
        boolean isDialogShown = ShareHelper.isAdFree(this);
        if (allow && !isDialogShown) {
            permissionDialog = new UnlockDialog(this);
            permissionDialog.show();
            AnalyticsHelper.logEventWithValue(this, StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        }
    }

    // Moves to the second permission page, or leaves the permission pages once both permissions are granted
    public void goToNextTab() {
        // There are no permission pages until updatePermissionView has created them, so this call
        // does nothing before then.
        if (noPermissionAdapter == null) {
            return;
        }
        ActivityWhatsdeleteBinding binding = (ActivityWhatsdeleteBinding) this.binding;
        int currentItem = binding.viewPagerNoPermission.getCurrentItem();
        if (currentItem == 0) {
            binding.viewPagerNoPermission.setCurrentItem(1);
        } else if (currentItem == 1) {
            /* 手动几步的检查是否已经开启了两个权限 */
            boolean shouldDisable = StatusFileUtils.hasStoragePermission(this) && NotificationHelper.isNotificationListenerEnabled(this);
            // If either permission is still off, the user stays on page 1 and nothing changes.
            if (shouldDisable) {
                // The flag is cleared before updatePermissionView, otherwise that method would
                // keep the permission pages visible despite the grant.
                this.noPermissionShown = false;
                String deprecatedKeys = NotificationHelper.listenerKey;
                SharedPrefs
                        .getInstance()
                        .putBoolean2(
                                MyApp.instance,
                                StringDecoder.decode("", ""),
                                true
                        );
                // Marks the listener as enabled in NotificationHelper's static cache right after
                // the check above found it enabled.
                NotificationHelper.enabledCache = 1;
                updatePermissionView();
            }

        }

    }

    public final void handleIntent(Intent intent) {
        // The notification type comes from the static field set elsewhere, not from the intent;
        // the intent only has to be non-null.
        if (intent == null || TextUtils.isEmpty(pendingNotificationType)) {
            return;
        }
        // valueOf throws IllegalArgumentException if the stored name matches no enum constant.
        NotificationUtil.NotificationType type = NotificationUtil.NotificationType.valueOf(pendingNotificationType);
        // Clearing the field means the analytics event is logged once per notification, even if
        // the activity is recreated or receives another intent.
        pendingNotificationType = null;
        switch (type) {
            case DeleteMessageNotification: {
                AnalyticsHelper.logEventWithValue(MyApp.instance, StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                break;
            }
        }
    }

    /**
     * Sets the toolbar for the current page: with no media fragment or an empty list only the help
     * icon and default title show; otherwise the edit icon shows, and selection mode changes its
     * image, hides help and shows the count.
     */
    public void updateSelectionUi(boolean inSelection) {
        ActivityWhatsdeleteBinding binding = (ActivityWhatsdeleteBinding) this.binding;
        Fragment fragment = pagerAdapter.getFragment(binding.viewPager.getCurrentItem());
        if (!(fragment instanceof WhatsDeleteMediaFragment)) {
            binding.icEdit.setVisibility(View.GONE);
            binding.ivShare.setVisibility(View.GONE);
            binding.ivAction.setVisibility(View.VISIBLE);
            binding.tvTitle.setText(R.string.whats_delete_title);
            return;
        }
        WhatsDeleteMediaFragment mediaFragment = (WhatsDeleteMediaFragment) fragment;
        if (mediaFragment.adapter == null || mediaFragment.adapter.getData().isEmpty()) {
            binding.icEdit.setVisibility(View.GONE);
            binding.ivShare.setVisibility(View.GONE);
            binding.ivAction.setVisibility(View.VISIBLE);
            binding.tvTitle.setText(R.string.whats_delete_title);
            return;
        }
        binding.icEdit.setVisibility(View.VISIBLE);
        binding.icEdit.setImageResource(inSelection ? R.drawable.ic_toolbar_all_select : R.drawable.ic_toolbar_edit);
        if (inSelection) {
            int selectedCount = mediaFragment.adapter.selectedItems.size();
            String text = getString(R.string.selected_count, selectedCount + "");
            // Share appears only with at least one item selected; for example, 3 selected makes
            // the title show 3 and share visible, 0 selected hides share.
            binding.ivShare.setVisibility(selectedCount == 0 ? View.GONE : View.VISIBLE);

            binding.ivAction.setVisibility(View.GONE);
            binding.tvTitle.setText(text);
        } else {
            binding.ivShare.setVisibility(View.GONE);
            binding.ivAction.setVisibility(View.VISIBLE);
            binding.tvTitle.setText(R.string.whats_delete_title);
        }
    }

    public final void updatePermissionView() {
        ActivityWhatsdeleteBinding binding = (ActivityWhatsdeleteBinding) this.binding;
        boolean hasPermissionGranted = StatusFileUtils.hasStoragePermission(this) && NotificationHelper.isNotificationListenerEnabled(this);
        // Both permissions granted is not enough; while noPermissionShown is set, the permission
        // pages stay visible.
        boolean hasPermission = hasPermissionGranted && !noPermissionShown;
        binding.llPermission.setVisibility(hasPermission ? View.GONE : View.VISIBLE);
        binding.llWhatsDelete.setVisibility(hasPermission ? View.VISIBLE : View.GONE);
        if (hasPermission) {
            noPermissionShown = false;
            // Restarts the chat service each time this branch runs, including on every recreation
            // with permissions granted.
            NotificationHelper.restartChatService(this);

            // 保存手动开启权限的时间
            long longTime = SharedPrefs
                    .getInstance()
                    .getPreferences(this)
                    .getLong(StringDecoder.decode("", ""), 0);
            // A stored 0 means no time has been written yet, so only the first grant is recorded
            // and later calls keep that time.
            if (longTime == 0) {
                SharedPrefs
                        .getInstance()
                        .putLong2(
                                this, StringDecoder.decode("", ""), System.currentTimeMillis());
            }
            // The adapter exists only if the permission pages were shown in this instance, so the
            // event is logged only when permission was granted through them.
            if (noPermissionAdapter != null) {
                AnalyticsHelper.logEventWithValue(this, StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            }
        } else {
            // The adapter is built only once; later calls without permission reuse the existing
            // pages and leave the flag as it is.
            if (noPermissionAdapter == null) {
                // Set as soon as the pages are built, so they stay up until goToNextTab sees both
                // permissions and clears it.
                noPermissionShown = true;
                List<Integer> fragments = new ArrayList();
                fragments.add(0);
                fragments.add(1);

                noPermissionAdapter = new ChoiceFragmentPagerAdapter(this, fragments, 1);
                binding.viewPagerNoPermission.setAdapter(noPermissionAdapter);
                binding.viewPagerNoPermission.setOffscreenPageLimit(noPermissionAdapter.getItemCount());
                // Swiping is disabled, so goToNextTab is the only way between the two pages.
                binding.viewPagerNoPermission.setUserInputEnabled(false);
            }
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1004 is the only result handled here; other codes only reach the
        // superclass.
        if (requestCode == 1004) {
            Objects.requireNonNull(StoreLauncher.getInstance());
            boolean ignoringOptimizations;
            try {
                String packageName = getPackageName();
                PowerManager powerManager = (PowerManager) getSystemService(StringDecoder.decode("", ""));
                // A missing PowerManager counts as ignoring optimizations, so no dialog is shown.
                ignoringOptimizations = powerManager == null || powerManager.isIgnoringBatteryOptimizations(packageName);
            } catch (Exception e) {
                e.printStackTrace();
                CrashlyticsLogger.getInstance().recordException(e);
                // A failure while checking is logged and treated as already ignoring
                // optimizations, which also suppresses the dialog.
                ignoringOptimizations = true;
            }
            if (!ignoringOptimizations) {
                String shownKey = StringDecoder.decode("", "");
                // The dialog is shown only if the boolean read from preferences is false, and a
                // flag is saved before it opens.
                if (!SharedPrefs.getInstance().getPreferences(this).getBoolean(shownKey, false)) {
                    SharedPrefs.getInstance().putBoolean2(this, StringDecoder.decode("", ""), true);
                    BatteryOptimizationDialog dialog = new BatteryOptimizationDialog(this);
                    // The listener receives this activity so the dialog's choice can be handled in
                    // its context.
                    dialog.listener = new BatteryOptimizationListener(this);
                    dialog.show();
                }
            }
        }
    }


    @Override
    public void onBackPressed() {
        ActivityWhatsdeleteBinding binding = (ActivityWhatsdeleteBinding) this.binding;
        // In the media tab, back first leaves selection mode; only a second back reaches the
        // default handling.
        Fragment fragment = pagerAdapter.getFragment(binding.viewPager.getCurrentItem());
        if (fragment instanceof WhatsDeleteMediaFragment) {
            WhatsDeleteMediaFragment mediaFragment = (WhatsDeleteMediaFragment) fragment;
            // Reads adapter.selectMode directly, so the media fragment's adapter must exist by the
            // time back is pressed on that tab.
            if (mediaFragment.adapter.selectMode) {
                mediaFragment.setSelectMode(false);
                return;
            }
        }
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        ActivityWhatsdeleteBinding binding = (ActivityWhatsdeleteBinding) this.binding;
        if (v == binding.ivShare) {
            // multi selected
            Fragment fragment = pagerAdapter.getFragment(binding.viewPager.getCurrentItem());
            if (fragment instanceof WhatsDeleteMediaFragment) {
                WhatsDeleteMediaFragment mediaFragment = (WhatsDeleteMediaFragment) fragment;
                if (mediaFragment.adapter != null) {
                    List<WhatsDeleteMediaBean> selectedItems = mediaFragment.adapter.selectedItems;
                    // Sharing happens only with a non-empty selection; the share icon is hidden
                    // otherwise anyway.
                    if (!CollectionUtils.isEmpty(selectedItems)) {
                        ShareUtils.shareFiles(this, selectedItems);
                    }
                }
            }
        } else if (v == binding.icEdit) {
            int currentItem = binding.viewPager.getCurrentItem();
            Fragment fragment = pagerAdapter.getFragment(currentItem);
            if (!(fragment instanceof WhatsDeleteMediaFragment)) {
                return;
            }
            WhatsDeleteMediaFragment fragment1 = (WhatsDeleteMediaFragment) fragment;
            WhatsDeleteMediaListAdapter adapter = fragment1.adapter;
            // The first tap on edit enters selection mode and returns; select-all or clear applies
            // only to later taps.
            if (!adapter.selectMode) {
                fragment1.setSelectMode(true);
                return;
            }
            if (adapter == null || CollectionUtils.isEmpty(adapter.getData()) || !adapter.selectMode) {
                return;
            }
            // Select all unless every item is already selected: 5 items with 3 selected selects
            // all 5, while 5 with 5 selected clears the selection.
            boolean selectAll = !(CollectionUtils.isNotEmpty(adapter.selectedItems) && adapter.selectedItems.size() == adapter.getData().size());

            if (!selectAll) {
                adapter.selectedItems.clear();
            } else {
                adapter.selectedItems.clear();
                adapter.selectedItems.addAll(adapter.getData());
            }
            // Each bean's own selected flag is set to match the selection list, so the rows and
            // the list agree before the redraw.
            for (WhatsDeleteMediaBean bean : (List<WhatsDeleteMediaBean>) adapter.getData()) {
                bean.selected = selectAll;
            }
            adapter.notifyDataSetChanged();
            ((WhatsDeleteMediaFragment)adapter.presenter).updateEmptyState();
        } else if (v == binding.flBack) {
            onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        // The audio player is shared; its MediaPlayer is released here so playback does not
        // outlive the screen.
        AudioPlayer audioPlayer = AudioPlayer.getInstance();
        MediaPlayer mediaPlayer = audioPlayer.mediaPlayer;
        // Clean-up runs only if a player exists; otherwise the listeners and any pending callbacks
        // are left as they are.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            audioPlayer.mediaPlayer = null;
            audioPlayer.listenersByKey.clear();
            // Removes the pending progress and timeout tasks so they do not run against the
            // released player.
            audioPlayer.handler.removeCallbacks(audioPlayer.progressTask);
            audioPlayer.handler.removeCallbacks(audioPlayer.timeoutTask);
        }
        ActivityWhatsdeleteBinding binding = (ActivityWhatsdeleteBinding) this.binding;
        if (binding != null && binding.viewPager != null) {
            // Unregisters the page callback so the pager does not keep a reference to this
            // activity after destruction.
            binding.viewPager.unregisterOnPageChangeCallback(pageChangeListener);
        }
        super.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent can carry a notification type while the activity is already open, so it is
        // handled the same way as in initViews.
        handleIntent(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        ((ActivityWhatsdeleteBinding) binding).root.postDelayed(() -> {
        }, 500L);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the permission-page flag so initViews can restore it after recreation.
        outState.putBoolean(StringDecoder.decode("", ""), noPermissionShown);
    }
}
