/*
 * Binds an already inflated layout that holds two included progress screens. The one with id
 * progress_login_user is wrapped as a LottieScreenBinding, and the one with id progress_new_user
 * as a LoadingStateBinding. bind looks up each include in the outer root, then looks up that
 * include's children inside it, building the inner binding before moving on. The first missing
 * view stops everything with a NullPointerException naming its resource.
 */
package app.ui.binding;

import viewbinding.ViewBinder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;

import com.airbnb.lottie.LottieAnimationView;

import strings.StringDecoder;
import views.ViewUtils;
import whatsapp.web.whatscan.whatsweb.qrscan.R;

public final class ProgressStatesBinding implements ViewBinder {
    public final LinearLayout rootLayout;
    public final LottieScreenBinding loginProgress;
    public final LoadingStateBinding newUserProgress;

    public ProgressStatesBinding(LinearLayout root, LottieScreenBinding loginProgress, LoadingStateBinding newUserProgress) {
        this.rootLayout = root;
        this.loginProgress = loginProgress;
        this.newUserProgress = newUserProgress;
    }

    /**
     * Takes a view that is already inflated, unlike the inflate methods of the other bindings. The
     * root must be a LinearLayout, the login include a NestedScrollView and the new-user include a
     * FrameLayout, or a cast throws.
     */
    public static ProgressStatesBinding bind(View root) {
        int resId;
        View loginView = ViewUtils.findChildViewById(root, R.id.progress_login_user);
        if (loginView != null) {
            // resId2 tracks ids looked up inside an include, while resId is set only just before a
            // throw. Keeping them apart lets each failure path report the id at its own level.
            int resId2 = R.id.la_wa;
            LottieAnimationView animation = (LottieAnimationView) ViewUtils.findChildViewById(loginView, R.id.la_wa);
            if (animation != null) {
                resId2 = R.id.ll_native_ad;
                LinearLayoutCompat adPanel = (LinearLayoutCompat) ViewUtils.findChildViewById(loginView, R.id.ll_native_ad);
                if (adPanel != null) {
                    resId2 = R.id.loading_progress;
                    ProgressBar loadingProgress = (ProgressBar) ViewUtils.findChildViewById(loginView, R.id.loading_progress);
                    if (loadingProgress != null) {
                        // The login binding is built before the second include is searched, so a
                        // missing progress_new_user is reported only after all the login children
                        // were found.
                        LottieScreenBinding loginBinding = new LottieScreenBinding((NestedScrollView) loginView, animation, adPanel, loadingProgress);
                        View newUserView = ViewUtils.findChildViewById(root, R.id.progress_new_user);
                        if (newUserView != null) {
                            resId2 = R.id.progress;
                            ProgressBar progress = (ProgressBar) ViewUtils.findChildViewById(newUserView, R.id.progress);
                            if (progress != null) {
                                resId2 = R.id.tv_loading_text;
                                TextView loadingText = (TextView) ViewUtils.findChildViewById(newUserView, R.id.tv_loading_text);
                                if (loadingText != null) {
                                    LoadingStateBinding newUserBinding = new LoadingStateBinding((FrameLayout) newUserView, progress, loadingText);
                                    return new ProgressStatesBinding((LinearLayout) root, loginBinding, newUserBinding);
                                }
                            }
                            // Reached when progress or tv_loading_text is missing. The name is
                            // resolved through newUserView's resources; for example, a missing
                            // tv_loading_text gives a message ending in id/tv_loading_text.
                            resId = resId2;
                            String resourceName = newUserView.getResources().getResourceName(resId);
                            throw new NullPointerException(StringDecoder.decode("", "").concat(resourceName));
                        }
                        resId = R.id.progress_new_user;
                        String resourceName = root.getResources().getResourceName(resId);
                        throw new NullPointerException(StringDecoder.decode("", "").concat(resourceName));
                    }
                }
            }
            resId = resId2;
            String resourceName = loginView.getResources().getResourceName(resId);
            throw new NullPointerException(StringDecoder.decode("", "").concat(resourceName));
        }
        // The login include itself is absent, so no child lookup ran, and the message names
        // progress_login_user.
        resId = R.id.progress_login_user;
        String resourceName = root.getResources().getResourceName(resId);
        throw new NullPointerException(StringDecoder.decode("", "").concat(resourceName));
    }

    @Override
    public View getRoot() {
        return this.rootLayout;
    }
}
