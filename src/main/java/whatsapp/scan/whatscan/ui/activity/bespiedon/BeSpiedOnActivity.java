/*
 * Screen with two tab pages in a ViewPager2, a header area that unlocks after an interstitial ad,
 * and optional interstitials on entry and exit. initViews runs an integrity check and then reads
 * showAds from the intent and then the saved state. It builds the pages and tabs and finally calls
 * updateLockState. requestUnlock either shows a ready interstitial or opens AdLoadingDialog and
 * loads one. loadCallback shows the ad only if the dialog was not closed and the activity is
 * resumed. showCallback.onComplete stores the unlocked flag and reveals the top bar. A policy
 * state change calls updateLockState again.
 */
package whatsapp.scan.whatscan.ui.activity.bespiedon;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import app.ads.InterstitialAdManager;
import app.adapter.TypedFragmentAdapter;
import app.base.BaseBindingActivity;
import app.dialog.AdLoadingDialog;
import app.ui.TabConfigurator;
import app.ui.binding.HeaderBinding;
import app.ui.binding.MainPagerBinding;
import app.ui.binding.TabAndroidBinding;
import app.ui.binding.TabIosBinding;

import share.ShareHelper;

import views.ViewUtils;

import network.ConnectivityChecker;

import viewbinding.ViewBinder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import events.EventTracker;

import kotlin.text.Charsets;

import vf.AdConfig;

import integrity.IntegrityGuard;

import ads.AdComponent;
import ads.AdController;

import web.onboarding.BeSpiedOnFragment;

import whatsapp.scan.whatscan.util.AnalyticsHelper;
import whatsapp.scan.whatscan.util.AppLogger;
import whatsapp.scan.whatscan.util.SharedPrefs;
import whatsapp.scan.whatscan.util.WhatScanPolicyUtils;
import whatsapp.scan.whatscan.util.SystemUtils;
import whatsapp.web.whatscan.whatsweb.qrscan.R;

import y7.ButtonClickListener;

import yi.AdLoadCallback;
import yi.AdShowCallback;
import policy.PolicyStateListener;

import strings.StringDecoder;

public class BeSpiedOnActivity extends BaseBindingActivity implements View.OnClickListener, PolicyStateListener {

    public static final String KEY_SHOW_ADS = StringDecoder.decode("", "");
    /** The extra that says whether the screen shows its ads (KEY_SHOW_ADS). */
    public static final String EXTRA_KEY = KEY_SHOW_ADS;
    /**
     * Starts true and may be overridden from the intent and saved state. It is forced to false
     * while the screen is locked, which also suppresses the exit interstitial.
     */
    public boolean showAds = true;
    /**
     * Bindings inflated in initViews in the same order as the adapter's titles, so a pager
     * position indexes straight into this list.
     */
    public List<ViewBinder> pages = new ArrayList<>();
    /**
     * Created lazily on the first unload request and reused afterwards.
     */
    public AdLoadingDialog loadingDialog;
    /**
     * Last selected page, dimmed when another page is selected.
     */
    public ViewBinder currentPage = null;
    /**
     * Set when the user closes the loading dialog, so that a load finishing later does not pop an
     * ad; each requestUnlock resets it.
     */
    public boolean dismissed = false;

    /**
     * Any policy state change re-evaluates whether the header is unlocked.
     */
    @Override
    public void onFinishRequested(boolean changed) {
        updateLockState();
    }

    @Override
    public void initViews(Bundle bundle) {
        EventTracker.register(this);
        // Integrity check: a slice of the read text must match the expected bytes
        try {
            // Takes a 31-character slice of the text from IntegrityGuard and compares its UTF-8
            // bytes with the expected bytes. On an even millisecond it checks only a random
            // prefix, from index 0 up to a random limit below half the slice length; otherwise it
            // requires the arrays to be fully equal. If no match is recorded, or anything throws
            // (for example a text too short for the slice), IntegrityGuard.abort runs.
            CharSequence cs = IntegrityGuard.readText(this).substring(546, 577);
            CharSequence expected = "";
            byte[] verifiedBytes = null;
            byte[] byteArray = cs.toString().getBytes(Charsets.UTF_8);
            byte[] byteArray2 = expected.toString().getBytes(Charsets.UTF_8);
            if (System.currentTimeMillis() % 2 == 0) {
                byte[] actualBytes = byteArray;
                byte[] expectedBytes = byteArray2;
                byte[] targetBytes = expectedBytes;

                int randomLimit = IntegrityGuard.random.nextInt(0, actualBytes.length / 2);
                boolean mismatch = false;

                int index = 0;
                while ((index > randomLimit) ? false : true) {
                    if (actualBytes[index] != targetBytes[index]) {
                        mismatch = true;
                        break;
                    }
                    index++;
                }

                if (!mismatch) {
                    verifiedBytes = byteArray2;
                }
            } else if (Arrays.equals(byteArray2, byteArray)) {
                verifiedBytes = byteArray2;
            }

            if (verifiedBytes == null) {
                IntegrityGuard.abort();
            }

        } catch (Exception e) {
            e.printStackTrace();
            IntegrityGuard.abort();
        }
        Intent intent = this.getIntent();
        if (intent != null) {
            // The intent extra sets the value, defaulting to true. Saved state, when present, wins
            // so that a recreated activity keeps its earlier choice.
            this.showAds = intent.getBooleanExtra(KEY_SHOW_ADS, true);
        }
        if (bundle != null) {
            this.showAds = bundle.getBoolean(KEY_SHOW_ADS, this.showAds);
        }
        ((MainPagerBinding) binding).titleText.setText(getString(R.string.spied_on_question, new Object[]{getString(R.string.whatsapp)}));
        // Tab ids 0 and 1 are added in step with the two page bindings, keeping adapter positions
        // and pages indices aligned.
        List<Integer> titles = new ArrayList<>();
        int index = BeSpiedOnFragment.DEFAULT_VARIANT;
        titles.add(Integer.valueOf(0));
        pages.add(TabAndroidBinding.inflate(getLayoutInflater()));
        titles.add(Integer.valueOf(1));
        pages.add(TabIosBinding.inflate(getLayoutInflater()));
        TypedFragmentAdapter adapter = new TypedFragmentAdapter(this, titles, 0);
        ((MainPagerBinding) binding).viewPager.registerOnPageChangeCallback(pageChangeListener);
        ((MainPagerBinding) binding).viewPager.setAdapter(adapter);
        // Each tab's look is set by TabConfigurator; attach links the tabs to the pager.
        new TabLayoutMediator(((MainPagerBinding) binding).tabLayout, ((MainPagerBinding) binding).viewPager, true, true, new TabConfigurator(this, 12)).attach();
        ((MainPagerBinding) binding).toolbarContent.titleText.setText(R.string.spied_on_title);
        ((MainPagerBinding) binding).toolbarContent.backButton.setOnClickListener(this);

        int resId;
        // Picks a mirrored unlock drawable for right-to-left layouts.
        if (SystemUtils.isRtl(this)) {
            resId = R.drawable.ic_ad_un_lock_once_rtl;
        } else {
            resId = R.drawable.ic_ad_un_lock_once;
        }
        ((MainPagerBinding) binding).logoView.setImageResource(resId);
        // Runs last, after all bindings and listeners exist, because it reads and changes the
        // binding's views.
        updateLockState();
    }

    @Override
    public ViewBinder createBinding(LayoutInflater layoutInflater) {
        // Looks up each required child in turn, with id tracking the view being sought so the
        // exception names the first missing one.
        View rootView = layoutInflater.inflate(R.layout.activity_being_spied_on, null, false);
        int id = R.id.cl_being_spied;
        ConstraintLayout constraintLayout = (ConstraintLayout) ViewUtils.findChildViewById(rootView, R.id.cl_being_spied);
        if (constraintLayout != null) {
            id = R.id.common_title;
            View view = ViewUtils.findChildViewById(rootView, R.id.common_title);
            if (view != null) {
                HeaderBinding header = HeaderBinding.bind(view);
                id = R.id.fl_un_lock_once;
                FrameLayout frameLayout = (FrameLayout) ViewUtils.findChildViewById(rootView, R.id.fl_un_lock_once);
                if (frameLayout != null) {
                    id = R.id.ic_ad_label;
                    ImageView imageView = (ImageView) ViewUtils.findChildViewById(rootView, R.id.ic_ad_label);
                    if (imageView != null) {
                        id = R.id.ll_video_ad;
                        FrameLayout frameLayout2 = (FrameLayout) ViewUtils.findChildViewById(rootView, R.id.ll_video_ad);
                        if (frameLayout2 != null) {
                            id = R.id.tab_layout;
                            TabLayout tabLayout = (TabLayout) ViewUtils.findChildViewById(rootView, R.id.tab_layout);
                            if (tabLayout != null) {
                                id = R.id.tv_tip_content;
                                TextView textView = (TextView) ViewUtils.findChildViewById(rootView, R.id.tv_tip_content);
                                if (textView != null) {
                                    id = R.id.view_pager;
                                    ViewPager2 viewPager2 = (ViewPager2) ViewUtils.findChildViewById(rootView, R.id.view_pager);
                                    if (viewPager2 != null) {
                                        return new MainPagerBinding((ConstraintLayout) rootView, constraintLayout, header, frameLayout, imageView, frameLayout2, tabLayout, textView, viewPager2);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException(StringDecoder.decode("", "").concat(rootView.getResources().getResourceName(id)));
    }

    @Override
    public void onDestroy() {
        // Removes the page callback registered in initViews.
        super.onDestroy();
        ((MainPagerBinding) binding).viewPager.unregisterOnPageChangeCallback(pageChangeListener);
    }

    /**
     * Reinstalls the header click listener on every call. Shows the unlocked layout when any of
     * three conditions holds: the stored unlock flag, accepted policy, or the ad-free state.
     */
    public final void updateLockState() {
        ((MainPagerBinding) binding).headerFrame.setOnClickListener(new ButtonClickListener(this, 2));

        boolean unlocked;
        unlocked = SharedPrefs.getInstance().getPreferences(this).getBoolean(StringDecoder.decode("", ""), false) || WhatScanPolicyUtils.isPolicyAccepted(this) || ShareHelper.isAdFree(this);

        if (!unlocked) {
            ((MainPagerBinding) binding).topBar.setVisibility(View.GONE);
            ((MainPagerBinding) binding).tabFrame.setVisibility(View.VISIBLE);
            // While locked, ads are turned off. The value is saved in onSaveInstanceState, so it
            // stays off after recreation.
            showAds = false;
        } else {
            ((MainPagerBinding) binding).topBar.setVisibility(View.VISIBLE);
            ((MainPagerBinding) binding).tabFrame.setVisibility(View.GONE);
            // An unlocked screen with showAds set shows an entry interstitial each time this
            // method runs, including after a policy change.
            if (showAds) {
                AdComponent component = (AdComponent) AdComponent.provider.resolve(this);
                StringDecoder.decode("", "");
                AdController delegate = component.delegate;
                // With no ad delegate available, the interstitial is skipped without error.
                if (delegate != null) {
                    delegate.showInterstitial(this);
                }
            }
            AnalyticsHelper.logEventWithValue(this, StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        }
    }

    public final void requestUnlock() {
        // A ready ad is shown at once, after any open loading dialog is closed.
        if (InterstitialAdManager.getInstance()
                .isAdReady()) {
            Dialog dialog = loadingDialog;
            if (dialog != null && dialog.isShowing()) {
                loadingDialog.dismiss();
            }
            unlockPermanently();
        } else {
            if (loadingDialog == null) {
                loadingDialog = new AdLoadingDialog(this, callback);
            }
            // Cleared so that a close from an earlier attempt does not block the ad being loaded
            // now.
            dismissed = false;
            if (!loadingDialog.isShowing()) {
                loadingDialog.show();
            }
            // The dialog is shown once and then switched to its loading state; the load result
            // arrives in loadCallback.
            loadingDialog.showLoading();
            InterstitialAdManager.getInstance()
                    .loadAd(this, AdConfig.buildRequestList(this, ShareHelper.getAdUnitId(this), R.mipmap.ic_launcher, ConnectivityChecker.getInstance(this).isDarkTheme()), loadCallback);
        }
    }

    /**
     * Only closes the dialog and shows the ad. The stored unlock flag is written later, in
     * showCallback.onComplete, and only if the ad completes.
     */
    public final void unlockPermanently() {
        Dialog dialog2 = loadingDialog;
        if (dialog2 != null && dialog2.isShowing()) {
            loadingDialog.dismiss();
        }
        InterstitialAdManager.getInstance()
                .showAd(this, showCallback);
    }

    private AdLoadCallback loadCallback = new AdLoadCallback() {
        @Override
        public void onLoaded() {
            AppLogger.logDebug(StringDecoder.decode("", ""));
            Dialog dialog = loadingDialog;
            if (dialog != null && dialog.isShowing()) {
                loadingDialog.dismiss();
            }
            // The user closed the dialog while the ad was loading, so the loaded ad is not shown.
            if (dismissed) {
                return;
            }
            // The inherited resumed flag keeps the ad from showing while the activity is in the
            // background.
            if (resumed) {
                unlockPermanently();
            }
        }

        @Override
        public void onFailed() {
            // Switches the dialog to its failure state; its retry callback runs requestUnlock
            // again.
            loadingDialog.showFailure();
        }
    };

    public final ViewPager2.OnPageChangeCallback pageChangeListener = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageSelected(int i) {
            // The selected page is drawn at full opacity and the previous one at 0.7, so only the
            // current page stands out.
            ViewBinder selectedPage = pages.get(i);
            selectedPage.getRoot().setAlpha(1.0f);
            ViewBinder viewBinder = currentPage;
            if (viewBinder != null) {
                viewBinder.getRoot().setAlpha(0.7f);
            }
            currentPage = selectedPage;
        }
    };

    private AdLoadingDialog.Callback callback = new AdLoadingDialog.Callback() {
        @Override
        public void onRetry() {
            // Retry repeats the whole unlock request, reusing the same dialog.
            requestUnlock();
        }

        @Override
        public void onClose() {
            dismissed = true;
        }
    };
    private AdShowCallback showCallback = new AdShowCallback() {
        @Override
        public void onComplete() {
            AppLogger.logVerbose(StringDecoder.decode("", ""));
            // Stores the unlock flag that updateLockState checks, so the header stays unlocked on
            // later visits.
            SharedPrefs.getInstance().putBoolean2(BeSpiedOnActivity.this, StringDecoder.decode("", ""), true);
            ((MainPagerBinding) binding).topBar.setVisibility(View.VISIBLE);
            ((MainPagerBinding) binding).tabFrame.setVisibility(View.GONE);
            AnalyticsHelper.logEventWithValue(BeSpiedOnActivity.this, StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        }

        @Override
        public void onClosed(boolean rewarded) {
            // Closing the ad only logs. The layout changes only in onComplete, so closing before
            // completion leaves the screen locked.
            AppLogger.logVerbose(StringDecoder.decode("", ""));
        }
    };

    @Override
    public void onBackPressed() {
        AdComponent component = (AdComponent) AdComponent.provider.resolve(this);
        StringDecoder.decode("", "");
        AdController delegate = component.delegate;
        if (delegate != null) {
            // The exit interstitial is told whether ads are enabled; super.onBackPressed runs
            // afterwards whether or not a delegate exists.
            delegate.exitWithInterstitial(this, showAds);
        }
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        // Only the toolbar back button is handled; clicks on other views are ignored.
        if (v == ((MainPagerBinding) binding).toolbarContent.backButton) {
            onBackPressed();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // Saved so that initViews reads it back from the bundle after recreation.
        bundle.putBoolean(KEY_SHOW_ADS, showAds);
    }
}
