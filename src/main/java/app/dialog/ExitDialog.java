/*
 * Exit confirmation dialog that can show a native ad above its exit view. setupViews decides
 * through a chain of checks whether an ad can be shown. It needs an activity, ads not hidden by
 * policy, a loaded or already shown view in NativeAdManager, and a "do not skip" result from a
 * stored preference or from AdConfig. When the ad is shown, a newly loaded view and loader are
 * promoted into the manager's shown slots, the view is moved into binding.listContainer, and some
 * ad text views are recolored when the ad layout's tag matches. Back dismisses the dialog and
 * calls ExitListener.exit.
 */
package app.dialog;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.preference.PreferenceManager;

import app.ui.binding.SimpleListBinding;
import views.ViewUtils;
import features.FeatureFlags;
import androidx.core.content.ContextCompat;
import strings.StringDecoder;
import mediation.AdAdapterEvents;
import ads.loader.InterstitialLoader;
import app.config2.DelegatingFlagSource;
import app.config2.FlagSource;
import vf.AdConfig;
import y7.ExitClickHandler;
import zi.NativeAdManager;
import whatsapp.scan.whatscan.util.AppLogger;
import whatsapp.scan.whatscan.util.WhatScanPolicyUtils;
import whatsapp.web.whatscan.whatsweb.qrscan.R;

public class ExitDialog extends BaseDialog<SimpleListBinding> {
    public static final int DEFAULT = 0;
    /**
     * Kept beside context because the ad checks, release and recoloring need an Activity; when
     * null the banner is never shown.
     */
    public Activity activity;
    /**
     * May be null; it is only called from the Back key handler.
     */
    public ExitListener listener;

    public ExitDialog(Activity activity, ExitListener listener) {
        super(activity);
        this.activity = activity;
        this.listener = listener;
    }

    public interface ExitListener {
        /** Leaves the app (the screen behind the dialog closes). */
        void exit();
    }

    @Override
    public SimpleListBinding inflateBinding(LayoutInflater inflater) {
        View rootView = inflater.inflate(R.layout.dialog_app_exit, null, false);
        // Same lookup pattern as the other dialogs: id names the first missing view in the
        // exception.
        int id;
        id = R.id.ll_banner_ad;
        final LinearLayoutCompat llBannerAd = (LinearLayoutCompat) ViewUtils.findChildViewById(rootView, id);
        if (llBannerAd != null) {
            id = R.id.tv_exit;
            final TextView tvExit = (TextView) ViewUtils.findChildViewById(rootView, id);
            if (tvExit != null) {
                return new SimpleListBinding((LinearLayout) rootView, llBannerAd, tvExit);
            }
        }
        throw new NullPointerException(StringDecoder.decode("", "").concat(rootView.getResources().getResourceName(id)));
    }

    @Override
    public void setupViews() {
        ViewGroup container = binding.listContainer;
        NativeAdManager manager = NativeAdManager.getInstance();
        // Starts as the result of the checks below and finally decides whether listContainer is
        // visible.
        boolean showBanner;
        if (activity == null) {
            AppLogger.logPair(NativeAdManager.TAG, StringDecoder.decode("", ""));
            showBanner = false;
        } else if (WhatScanPolicyUtils.shouldHideAds(activity)) {
            // Hidden ads also release the manager's ad state for this activity.
            manager.release(activity);
            showBanner = false;
        } else {
            showBanner = true;
            // Without either a fresh or a previously shown ad view there is nothing to place in
            // the container.
            if (manager.loadedView == null && manager.shownView == null) {
                AppLogger.logPair(NativeAdManager.TAG, StringDecoder.decode("", ""));
                showBanner = false;
            } else {
                StringDecoder.decode("", "");
                boolean skip;
                if (FeatureFlags.isEnabled(activity)
                        && ((FlagSource) DelegatingFlagSource.getInstance().delegate).isValid(activity)) {
                    // A stored preference of 1 or 2 overrides the remote setting
                    int mode = PreferenceManager.getDefaultSharedPreferences(activity)
                            .getInt(StringDecoder.decode("", ""), 0);
                    // For example, a stored 1 hides the banner even when AdConfig would show it;
                    // any value other than 1 or 2, including the default 0 when nothing is stored,
                    // defers to AdConfig.
                    if (mode == 1) {
                        skip = true;
                    } else if (mode == 2) {
                        skip = false;
                    } else {
                        skip = AdConfig.shouldSkipAds();
                    }
                } else {
                    skip = AdConfig.shouldSkipAds();
                }
                if (skip) {
                    AppLogger.logPair(NativeAdManager.TAG, StringDecoder.decode("", ""));
                    showBanner = false;
                } else {
                    try {
                        // Promote a freshly loaded ad to the shown slot and release the previous loader
                        View loadedView = manager.loadedView;
                        if (loadedView != null) {
                            manager.shownView = loadedView;
                            manager.loadedView = null;
                            AppLogger.logPair(NativeAdManager.TAG, StringDecoder.decode("", ""));
                            // The loader swap runs only when a new loader exists. The previous
                            // shown loader has its adapter destroyed and its listener and activity
                            // references cleared before the new loader takes its place.
                            if (manager.loadedLoader != null) {
                                InterstitialLoader previous = manager.shownLoader;
                                if (previous != null) {
                                    AdAdapterEvents adapter = previous.currentAdapter;
                                    if (adapter != null) {
                                        adapter.destroy(activity);
                                    }
                                    previous.listener = null;
                                    previous.activity = null;
                                    manager.shownLoader = null;
                                }
                                manager.shownLoader = manager.loadedLoader;
                                manager.loadedLoader = null;
                            }
                        }
                        // If nothing new was loaded, the view that was shown last time is reused
                        // here.
                        View adView = manager.shownView;
                        if (adView != null) {
                            // A view can have only one parent and addView throws
                            // IllegalStateException otherwise, so the ad is detached first;
                            // removeAllViews also clears any other children of that old parent.
                            ViewGroup parent = (ViewGroup) adView.getParent();
                            if (parent != null) {
                                parent.removeAllViews();
                            }
                            container.removeAllViews();
                            container.addView(manager.shownView);
                            AppLogger.logPair(NativeAdManager.TAG, StringDecoder.decode("", ""));
                        } else {
                            showBanner = false;
                        }
                    } catch (Exception e) {
                        AppLogger.logError(e);
                        showBanner = false;
                    }
                }
            }
        }
        // Recoloring applies only when the ad layout carries the matching tag. If ad_native_layout
        // is absent, getTag throws a NullPointerException that the catch below logs.
        if (showBanner && !(container == null)) {
            try {
                Object tag = container.findViewById(R.id.ad_native_layout).getTag();
                if (tag != null && StringDecoder.decode("", "").equals(tag.toString())) {
                    final TextView tvTitle = container.findViewById(R.id.ad_title_textview);
                    if (tvTitle != null) {
                        tvTitle.setTextColor(ContextCompat.getColor(activity, R.color.common_text_color_60));
                    }
                    final TextView tvDescribe = container.findViewById(R.id.ad_describe_textview);
                    if (tvDescribe != null) {
                        tvDescribe.setTextColor(ContextCompat.getColor(activity, R.color.common_text_color_60));
                    }
                    final TextView adLabel = container.findViewById(R.id.tv_ad_label);
                    if (adLabel != null) {
                        adLabel.setTextColor(ContextCompat.getColor(activity, R.color.common_text_color_60));
                    }
                }
            } catch (Exception e) {
                AppLogger.logError(e);
            }
        }
        // GONE whenever any check above failed, so the dialog then shows only its exit view.
        binding.listContainer.setVisibility(showBanner ? View.VISIBLE : View.GONE);
        binding.headerText.setOnClickListener(new ExitClickHandler(this, 4));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back dismisses and then calls exit. Returning true consumes the key, so the dialog's
        // default back handling never runs. Other keys go to the superclass.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                dismiss();
                if (listener != null) {
                    listener.exit();
                }
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
