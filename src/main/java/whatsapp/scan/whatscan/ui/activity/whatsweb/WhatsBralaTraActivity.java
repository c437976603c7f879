/*
 * Hosts the how-to screen, switching one frame between a tab list fragment and a guide fragment
 * that are identified by two tags. initViews reads the return flag and any saved page, reuses
 * fragments the FragmentManager kept, and registers itself as the PreloadManager listener. It then
 * picks the first page: the saved one, the list when content is already preloaded, or a delayed
 * emission handled by HowToSubscriber when the flag source gives a positive level. onResume asks
 * for the guide's native ad, and onLoaded or onLoadFailed end a pending subscription by showing
 * the list. The back key, back frame and done icon all lead through handleBack or finish, and
 * finish reopens WhatsWebActivity when the return flag is set.
 */
package whatsapp.scan.whatscan.ui.activity.whatsweb;

import views.ViewUtils;

import viewbinding.ViewBinder;

import strings.StringDecoder;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import app.base.HolderBindingActivity;
import callbacks.LoadCallback;
import app.config2.DelegatingFlagSource;
import app.config2.FlagSource;
import app.ui.binding.ConstraintListBinding;
import app.ui.binding.ContainerFrameBinding;
import app.ui.binding.IconCardBinding;
import host.ActivityHost;
import app.bralatra.HowToGuideFragment;
import app.bralatra.HowToTabsFragment;
import app.log3.LogWriter;
import preload.PreloadManager;
import zi.NativeAdManager;
import app.callback.ViewStateListener;
import app.rx.schedulers.RxSchedulers;
import app.web.HowToSubscriber;

import io.reactivex.internal.operators.observable.ObservableJust;

import whatsapp.scan.whatscan.util.FragmentSwitcher;
import whatsapp.scan.whatscan.util.SharedPrefs;
import whatsapp.scan.whatscan.util.WhatScanPolicyUtils;
import whatsapp.web.whatscan.whatsweb.qrscan.R;

public class WhatsBralaTraActivity extends HolderBindingActivity<ContainerFrameBinding> implements View.OnClickListener, LoadCallback, ActivityHost {
    /**
     * Key of the boolean intent extra that says whether finishing should reopen WhatsWebActivity;
     * it is also reused as the saved-state key for the same flag.
     */
    public static final String EXTRA_RETURN_TO_WEB = StringDecoder.decode("", "");
    /** The same extra, under the name the language screen uses. */
    public static final String EXTRA_FLAG = EXTRA_RETURN_TO_WEB;

    /**
     * Fragment tag of the tab list page; the same string is stored in currentPage and compared in
     * showPage, isShowAllowed and handleBack.
     */
    public final String listTag = StringDecoder.decode("", "");
    /**
     * Fragment tag of the guide page, used the same way as listTag.
     */
    public final String guideTag = StringDecoder.decode("", "");

    public HowToGuideFragment guideFragment;
    public HowToTabsFragment listFragment;

    /**
     * Tag of the page that showPage last switched to successfully; it stays null until the first
     * switch and is restored from saved state.
     */
    public String currentPage = null;
    /**
     * Starts true, but initViews overwrites it from the intent extra (false when the extra is
     * absent) and then from saved state.
     */
    public boolean returnToWhatsWeb = true;
    /**
     * onLoaded and onLoadFailed act only while this holds a subscription that is not yet disposed;
     * disposing it there makes each of them act at most once per subscription.
     */
    public io.reactivex.disposables.Disposable subscription = null;

    @Override
    public ContainerFrameBinding createBinding(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.activity_whatsweb_how_to, null, false);
        int missingId = R.id.fl_layout;
        FrameLayout flLayout = (FrameLayout) ViewUtils.findChildViewById(view, R.id.fl_layout);
        if (flLayout != null) {
            missingId = R.id.include_title;
            View includeTitle = ViewUtils.findChildViewById(view, R.id.include_title);
            if (includeTitle != null) {
                int missingTitleId = R.id.fl_back;
                FrameLayout flBack = (FrameLayout) ViewUtils.findChildViewById(includeTitle, R.id.fl_back);
                if (flBack != null) {
                    missingTitleId = R.id.iv_action;
                    ImageView ivAction = (ImageView) ViewUtils.findChildViewById(includeTitle, R.id.iv_action);
                    if (ivAction != null) {
                        missingTitleId = R.id.tv_title;
                        TextView tvTitle = (TextView) ViewUtils.findChildViewById(includeTitle, R.id.tv_title);
                        if (tvTitle != null) {
                            IconCardBinding titleBinding = new IconCardBinding((ConstraintLayout) includeTitle, flBack, ivAction, tvTitle);
                            return new ContainerFrameBinding((ConstraintLayout) view, flLayout, titleBinding);
                        }
                    }
                }
                String resourceName = includeTitle.getResources().getResourceName(missingTitleId);
                throw new NullPointerException(StringDecoder.decode("", "").concat(resourceName));
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException(StringDecoder.decode("", "").concat(resourceName));
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        if (getIntent() != null) {
            returnToWhatsWeb = getIntent().getBooleanExtra(EXTRA_RETURN_TO_WEB, false);
        }
        // Saved state wins over the intent: after recreation the page tag and the return flag come
        // from the bundle that onSaveInstanceState wrote under the same keys.
        if (savedInstanceState != null) {
            currentPage = savedInstanceState.getString(StringDecoder.decode("", ""), null);
            returnToWhatsWeb = savedInstanceState.getBoolean(EXTRA_RETURN_TO_WEB, false);
        }

        binding.innerBinding.icon.setImageResource(R.drawable.ic_howtouse_done);
        binding.innerBinding.icon.setImageTintList(ColorStateList.valueOf(androidx.core.content.ContextCompat.getColor(this, R.color.common_text_color)));
        binding.innerBinding.labelText.setText(R.string.how_to_use);
        binding.innerBinding.frame.setOnClickListener(this);
        binding.innerBinding.icon.setOnClickListener(this);

        // After recreation the FragmentManager may still hold the fragments under their tags, and
        // reusing them avoids adding a second copy. A fresh fragment with empty arguments is made
        // only when none is found.
        HowToTabsFragment listFragment = (HowToTabsFragment) getSupportFragmentManager().findFragmentByTag(listTag);
        if (listFragment == null) {
            Bundle args = new Bundle();
            listFragment = new HowToTabsFragment();
            listFragment.setArguments(args);
        }
        this.listFragment = listFragment;

        HowToGuideFragment guideFragment = (HowToGuideFragment) getSupportFragmentManager().findFragmentByTag(guideTag);
        if (guideFragment == null) {
            Bundle args = new Bundle();
            guideFragment = new HowToGuideFragment();
            guideFragment.setArguments(args);
        }
        this.guideFragment = guideFragment;

        // Sets a boolean preference, stored under a decoded key, to true every time the screen
        // opens.
        SharedPrefs.getInstance().putBoolean2(this, StringDecoder.decode("", ""), true);
        // Registering as listener lets PreloadManager call onLoaded or onLoadFailed here;
        // onDestroy removes it again.
        PreloadManager.getInstance().listener = this;

        // A restored page is shown directly, so recreation keeps the user on the page they were
        // viewing.
        if (currentPage != null) {
            showPage(currentPage);
        } else {
            if (PreloadManager.getInstance().isLoaded()) {
                showPage(listTag);
            } else {
                // The level is used as a delay in milliseconds. For example, 1500 makes
                // ObservableDelay emit its single item on the computation scheduler after 1.5 s,
                // while 0 or less skips the wait and shows the list at once.
                int level = ((FlagSource) DelegatingFlagSource.getInstance().delegate).getLevel(this);
                if (level > 0) {
                    // delayed emission, handled by HowToSubscriber
                    ObservableJust justItem = new ObservableJust<>("");
                    TimeUnit unit = TimeUnit.MILLISECONDS;
                    io.reactivex.Scheduler scheduler = io.reactivex.schedulers.Schedulers.computation();
                    Objects.requireNonNull(unit, "unit is null");
                    Objects.requireNonNull(scheduler, "scheduler is null");
                    RxSchedulers.subscribeWithError(new io.reactivex.internal.operators.observable.ObservableDelay<>(justItem, level, unit, scheduler, false), this)
                            .doOnSubscribe(new v0.b_2(this, 14))
                            .subscribe(new HowToSubscriber(this));
                } else {
                    showPage(listTag);
                }
            }
        }

        // Runs after any showPage call above, so the back frame ends hidden whichever page was
        // picked.
        binding.innerBinding.frame.setVisibility(View.INVISIBLE);
    }

    @Override
    public View getContainerView() {
        return binding.frame;
    }

    /**
     * Empty tags do nothing, and an unknown tag hides the done icon and changes nothing else. The
     * icon is hidden first and shown again only if the guide switch succeeds. currentPage changes
     * only on a successful switch, so a failed FragmentSwitcher call leaves the old page recorded.
     */
    public final void showPage(String pageTag) {
        if (TextUtils.isEmpty(pageTag)) {
            return;
        }

        binding.innerBinding.icon.setVisibility(View.GONE);

        boolean switchSuccess = false;
        if (listTag.equals(pageTag)) {
            LogWriter.writeLog(this, StringDecoder.decode("", ""));
            switchSuccess = FragmentSwitcher.showFragment(getSupportFragmentManager(), binding.frame.getId(), listFragment, listTag);
            binding.innerBinding.frame.setVisibility(View.INVISIBLE);
        } else if (guideTag.equals(pageTag)) {
            LogWriter.writeLog(this, StringDecoder.decode("", ""));
            switchSuccess = FragmentSwitcher.showFragment(getSupportFragmentManager(), binding.frame.getId(), guideFragment, guideTag);
            if (switchSuccess) {
                binding.innerBinding.icon.setVisibility(View.VISIBLE);
            }
            binding.innerBinding.frame.setVisibility(View.VISIBLE);
        }

        if (switchSuccess) {
            currentPage = pageTag;
        }
    }

    /**
     * Returns false in just one case: the guide page is current, its fragment exists and has shown
     * its guide, and WhatScanPolicyUtils says the policy should be shown. On the list page, or
     * before any page is set, it returns true.
     */
    @Override
    public boolean isShowAllowed() {
        if (TextUtils.isEmpty(currentPage) || !guideTag.equals(currentPage)) {
            return true;
        }

        return guideFragment == null || !guideFragment.guideShown
                || !WhatScanPolicyUtils.shouldShowPolicy(this);
    }

    /**
     * The back key, the back frame and the done icon all end here when they close the screen, so
     * the return flag decides whether WhatsWebActivity is started before this screen closes.
     */
    @Override
    public void finish() {
        if (returnToWhatsWeb) {
            WhatsWebActivity.startWebActivity(this);
        }
        super.finish();
    }

    /**
     * On the guide page, back goes to the guide view first: when guideView.b() returns true,
     * guideView.a() is called and the page stays; otherwise the list is shown. On any other page,
     * back finishes the activity, and each branch logs a decoded event first.
     */
    public final void handleBack() {
        if (guideTag.equals(currentPage)) {
            LogWriter.writeLog(this, StringDecoder.decode("", ""));
            if (guideFragment != null && guideFragment.guideView != null && guideFragment.guideView.b()) {
                if (guideFragment.guideView != null) {
                    guideFragment.guideView.a();
                }
            } else {
                showPage(listTag);
            }
        } else {
            LogWriter.writeLog(this, StringDecoder.decode("", ""));
            finish();
        }
    }

    @Override
    public void onClick(View view) {
        // The back frame steps back through handleBack, while the done icon closes the screen at
        // once.
        if (view == binding.innerBinding.frame) {
            handleBack();
        } else if (view == binding.innerBinding.icon) {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // PreloadManager is a singleton that outlives the activity, so its state, its listener and
        // its reference to this activity are released here.
        PreloadManager.getInstance().clear();
        PreloadManager.getInstance().listener = null;
        PreloadManager.getInstance().detach(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys match the ones initViews reads, so currentPage and the return flag survive
        // recreation.
        outState.putString(StringDecoder.decode("", ""), currentPage);
        outState.putBoolean(EXTRA_RETURN_TO_WEB, returnToWhatsWeb);
    }

    @Override
    public void onLoaded() {
        if (guideFragment != null) {
            ViewBinder guideBinding = guideFragment.binding;
            if (guideBinding != null && ((ConstraintListBinding) guideBinding).container != null) {
                StringDecoder.showAd(guideFragment.getActivity(), ((ConstraintListBinding) guideFragment.binding).container);
            }
        }
        // If a subscription is still pending, it is disposed, the loading state is cleared and the
        // list is shown without waiting for the rest of the delay.
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
            dismissLoading();
            showPage(listTag);
        }
    }

    @Override
    public void onLoadFailed() {
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
            dismissLoading();
            showPage(listTag);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning to the screen asks for the ad again; PreloadManager
        // is told at once when one is already loaded.
        loadGuideAd();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed and routed through handleBack, so the guide view and the page are
        // handled before the activity finishes.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            handleBack();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /** Ends the loading state shown while the guide waits for its ad. */
    public void dismissLoading() {
        showContent();
    }

    /**
     * Asks for the guide's ad, the native card (zi.NativeAdManager): PreloadManager hears at once when one
     * waits, else when it has loaded or failed.
     */
    public void loadGuideAd() {
        NativeAdManager manager = NativeAdManager.getInstance();
        if (manager.isAdLoaded()) {
            PreloadManager.getInstance().onLoaded();
            return;
        }
        // Replaces any listener set earlier, mapping onShown to a successful load and onHidden to
        // a failure.
        manager.adLoadedListener = new ViewStateListener() {
            @Override
            public void onShown() {
                PreloadManager.getInstance().onLoaded();
            }

            @Override
            public void onHidden() {
                PreloadManager.getInstance().onLoadFailed();
            }
        };
        // The loading marker is set only when the manager is not already loading.
        if (!manager.loading) {
            StringDecoder.markLoadingShown(this);
        }
    }
}
