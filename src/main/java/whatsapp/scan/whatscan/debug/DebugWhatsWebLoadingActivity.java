/*
 * Debug preview of a web loading screen: a toolbar whose icons are hidden except a back frame, an
 * animated loading panel with a looping progress bar, and an ad slot. createBinding builds the
 * binding with a fail-fast chain of view lookups. initViews styles the window, shows and hides
 * panels, picks day or night resources, registers an ad listener on the shared NativeAdManager and
 * starts the progress loop. The Handler and that listener carry state beyond initViews, and
 * onDestroy stops the loop and clears the listener.
 */
package whatsapp.scan.whatscan.debug;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.base.BaseBindingActivity;

import viewbinding.ViewBinder;

import androidx.core.content.ContextCompat;

import network.ConnectivityChecker;

import app.ui.binding.MultiIconBinding;

import app.ui.binding.ProgressStatesBinding;

import strings.StringDecoder;

import share.ShareHelper;

import adevents.AdListener;

import views.ViewUtils;

import zi.NativeAdManager;

import whatsapp.web.whatscan.whatsweb.qrscan.R;

public class DebugWhatsWebLoadingActivity extends BaseBindingActivity {


    /**
     * Current bar value; it is changed only on the main thread, by the handler and by initViews.
     */
    public int progress = 0;
    public static final int INITIAL_VALUE = 0;

    /**
     * Self-rescheduling loop on message 103. Each tick adds 1, shows the new value, resets to 0
     * after reaching 100, and posts the next tick 40 ms later. Starting from 0, the bar reaches
     * 100 after 100 ticks, about 4 seconds, then shows 1 on the next tick. The loop runs until
     * message 103 is removed.
     */
    public final Handler progressHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Messages with any other code are ignored and do not continue the loop.
            if (msg.what == 103) {
                progress += 1;
                ((MultiIconBinding) binding).listContent.loginProgress.progressBar.setProgress(progress);
                if (progress >= 100) {
                    progress = INITIAL_VALUE;
                }
                sendEmptyMessageDelayed(103, 40);
            }
        }
    };


    @Override
    public ViewBinder createBinding(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.activity_debug_whats_web_loading, null, false);
        // 逐个查找布局中的控件，缺少时按记录的id报错
        int id = R.id.fl_back;
        FrameLayout backLayout = (FrameLayout) ViewUtils.findChildViewById(view, R.id.fl_back);
        if (backLayout != null) {
            id = R.id.iv_back;
            ImageView backView = (ImageView) ViewUtils.findChildViewById(view, R.id.iv_back);
            if (backView != null) {
                id = R.id.iv_help;
                ImageView helpView = (ImageView) ViewUtils.findChildViewById(view, R.id.iv_help);
                if (helpView != null) {
                    id = R.id.iv_keyboard;
                    ImageView keyboardView = (ImageView) ViewUtils.findChildViewById(view, R.id.iv_keyboard);
                    if (keyboardView != null) {
                        id = R.id.iv_refresh;
                        ImageView refreshView = (ImageView) ViewUtils.findChildViewById(view, R.id.iv_refresh);
                        if (refreshView != null) {
                            id = R.id.iv_saved_files;
                            ImageView savedFilesView = (ImageView) ViewUtils.findChildViewById(view,
                                    R.id.iv_saved_files);
                            if (savedFilesView != null) {
                                id = R.id.iv_setting_more;
                                ImageView settingMoreView = (ImageView) ViewUtils.findChildViewById(view,
                                        R.id.iv_setting_more);
                                if (settingMoreView != null) {
                                    id = R.id.ll_tool_bar;
                                    ConstraintLayout toolBarLayout = (ConstraintLayout) ViewUtils.findChildViewById(view,
                                            R.id.ll_tool_bar);
                                    if (toolBarLayout != null) {
                                        id = R.id.progress;
                                        View progressView = ViewUtils.findChildViewById(view, R.id.progress);
                                        if (progressView != null) {
                                            // The progress include is bound into its own nested
                                            // binding instead of being stored as a single view.
                                            ProgressStatesBinding progressBinding = ProgressStatesBinding.bind(progressView);
                                            id = R.id.re_web;
                                            LinearLayoutCompat webLayout = (LinearLayoutCompat) ViewUtils
                                                    .findChildViewById(view, R.id.re_web);
                                            if (webLayout != null) {
                                                id = R.id.tv_title;
                                                TextView titleView = (TextView) ViewUtils.findChildViewById(view,
                                                        R.id.tv_title);
                                                if (titleView != null) {
                                                    // The root must be a RelativeLayout; it is passed
                                                    // both as the binding root and as the last
                                                    // constructor argument.
                                                    RelativeLayout rootLayout = (RelativeLayout) view;
                                                    return new MultiIconBinding(rootLayout, backLayout, backView,
                                                            helpView, keyboardView, refreshView, savedFilesView,
                                                            settingMoreView, toolBarLayout, progressBinding, webLayout,
                                                            titleView, rootLayout);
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
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("", "")
                .concat(resourceName));
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        MultiIconBinding viewBinding = (MultiIconBinding) binding;
        viewBinding.frame.setOnClickListener(v -> finish());

        // The translucent-status flag has to be cleared before setStatusBarColor can take effect.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        Window window = getWindow();
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.toolbar_color));
        // Passing 0 clears every system UI visibility flag, including a light status bar set
        // earlier.
        getWindow().getDecorView().setSystemUiVisibility(0);


        viewBinding.listContent.loginProgress.loadingLayout.setVisibility(View.VISIBLE);
        viewBinding.listContent.newUserProgress.messageLayout.setVisibility(View.GONE);
        viewBinding.listContent.rootLayout.setVisibility(View.VISIBLE);
        viewBinding.listContent.loginProgress.animationView.playAnimation();

        viewBinding.thirdIcon.setVisibility(View.GONE);
        viewBinding.firstIcon.setVisibility(View.GONE);
        viewBinding.secondIcon.setVisibility(View.GONE);
        viewBinding.fourthIcon.setVisibility(View.GONE);
        viewBinding.fifthIcon.setVisibility(View.GONE);
        viewBinding.frame.setVisibility(View.VISIBLE);
        viewBinding.titleText.setPadding(0, 0, 0, 0);


        // The result of ShareHelper.isAdLoaded decides whether the ad container shows now; if it
        // is false, the container stays gone until onAdReady checks again.
        boolean isNetConnected = ShareHelper.isAdLoaded(DebugWhatsWebLoadingActivity.this,
                viewBinding.listContent.loginProgress.adContainer);
        viewBinding.listContent.loginProgress.adContainer.setVisibility(isNetConnected ? View.VISIBLE : View.GONE);
        AdListener listener = new AdListener() {
            @Override
            public void onAdReady() {
                // Runs the same check again when the manager reports a ready ad, reading the
                // binding from the activity at callback time.
                BaseBindingActivity activity = DebugWhatsWebLoadingActivity.this;
                MultiIconBinding currentBinding = (MultiIconBinding) activity.binding;
                boolean isNetConnected = ShareHelper.isAdLoaded(activity, currentBinding.listContent.loginProgress.adContainer);
                currentBinding.listContent.loginProgress.adContainer.setVisibility(isNetConnected ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onAdFailed() {

            }
        };

        // The shared singleton holds this listener, and through it this activity, until onDestroy
        // sets it back to null.
        NativeAdManager.getInstance().adLoadedListener = listener;

        ShareHelper.setup(this);

        // This isDarkTheme result also drives the day or night choice of background, bar drawable
        // and message colors below.
        boolean isNightMode = ConnectivityChecker.getInstance(this).isDarkTheme();


        if (isNightMode) {
            viewBinding.listContent.loginProgress.animationView.setAnimation(StringDecoder.decode("", ""));
        } else {
            viewBinding.listContent.loginProgress.animationView.setAnimation(StringDecoder.decode("", ""));
        }
        viewBinding.listContent.loginProgress.animationView.playAnimation();
        viewBinding.listContent.loginProgress.progressBar.setProgress(INITIAL_VALUE);
        progress = INITIAL_VALUE;
        // Removing pending ticks before sending the first one keeps only one loop running; two
        // loops would move the bar twice as fast.
        progressHandler.removeMessages(103);
        progressHandler.sendEmptyMessage(103);


        if (!isNightMode) {
            viewBinding.listContent.loginProgress.loadingLayout.setBackgroundResource(R.color.color_F1F2F6);
            viewBinding.listContent.loginProgress.animationView.setAnimation(StringDecoder.decode("", ""));
            viewBinding.listContent.loginProgress.progressBar.setProgressDrawable(
                    ContextCompat.getDrawable(this, R.drawable.shape_progress_what_web_loading_style));
            viewBinding.listContent.newUserProgress.messageLayout.setBackgroundResource(R.color.white);
            viewBinding.listContent.newUserProgress.messageText.setTextColor(ContextCompat.getColor(this, R.color.black_60));
        } else {
            viewBinding.listContent.loginProgress.loadingLayout.setBackgroundResource(R.color.color_121B22);
            viewBinding.listContent.loginProgress.animationView.setAnimation(StringDecoder.decode("", ""));
            viewBinding.listContent.loginProgress.progressBar.setProgressDrawable(
                    ContextCompat.getDrawable(this, R.drawable.shape_progress_what_web_loading_style_night));
            viewBinding.listContent.newUserProgress.messageLayout.setBackgroundResource(R.color.black);
            viewBinding.listContent.newUserProgress.messageText.setTextColor(ContextCompat.getColor(this, R.color.white_60));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the listener keeps the shared manager from calling into, or holding on to, a
        // destroyed activity. Removing message 103 ends the loop, which would otherwise keep
        // rescheduling itself on the main looper.
        AdListener listener = null;
        NativeAdManager.getInstance().adLoadedListener = listener;
        progressHandler.removeMessages(103);
    }


}
