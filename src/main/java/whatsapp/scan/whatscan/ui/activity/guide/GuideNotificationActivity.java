/*
 * Shows a guide screen for notification access in a window sized to the display. createBinding
 * inflates the layout and checks eight required children in turn before building the
 * ScanPreviewBinding. initViews centers the window, sizes it to the full display width and to the
 * display height less the navigation bar and an optional dimension resource, puts a click listener
 * on the root frame and posts a runnable to it with a 5000 ms delay. It then sets the caption with
 * the app name and mirrors text and images when the layout is right-to-left.
 */
package whatsapp.scan.whatscan.ui.activity.guide;

import viewbinding.ViewBinder;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.base.BaseBindingActivity;

import app.ui.binding.ScanPreviewBinding;

import whatsapp.scan.whatscan.util.StatusBarUtils;

import views.ViewUtils;

import strings.StringDecoder;

import web.DelayedRunnable;

import whatsapp.scan.whatscan.util.SystemUtils;
import whatsapp.scan.whatscan.view.RoundRectImageView;
import whatsapp.web.whatscan.whatsweb.qrscan.R;

import listener.ViewClickListener;

public class GuideNotificationActivity extends BaseBindingActivity {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    @Override
    public ViewBinder createBinding(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.activity_guide_noticifation, null, false);
        // i is moved to each id just before that view is looked up, so the exception names the
        // first missing one; e.g. if iv_img is absent, i equals iv_img when the throw is reached.
        int i = R.id.cl_root;
        ConstraintLayout rootLayout = (ConstraintLayout) ViewUtils.findChildViewById(view, R.id.cl_root);
        if (rootLayout != null) {
            i = R.id.ic_back;
            AppCompatImageView backIcon = (AppCompatImageView) ViewUtils.findChildViewById(view, R.id.ic_back);
            if (backIcon != null) {
                i = R.id.ic_icon;
                RoundRectImageView iconView = (RoundRectImageView) ViewUtils.findChildViewById(view, R.id.ic_icon);
                if (iconView != null) {
                    i = R.id.iv_img;
                    AppCompatImageView imageView = (AppCompatImageView) ViewUtils.findChildViewById(view, R.id.iv_img);
                    if (imageView != null) {
                        i = R.id.tv_allow_access;
                        AppCompatTextView allowAccessText = (AppCompatTextView) ViewUtils.findChildViewById(view, R.id.tv_allow_access);
                        if (allowAccessText != null) {
                            i = R.id.tv_bottom_tip;
                            AppCompatTextView bottomTipText = (AppCompatTextView) ViewUtils.findChildViewById(view, R.id.tv_bottom_tip);
                            if (bottomTipText != null) {
                                i = R.id.tv_title;
                                AppCompatTextView titleText = (AppCompatTextView) ViewUtils.findChildViewById(view, R.id.tv_title);
                                if (titleText != null) {
                                    i = R.id.view_bottom;
                                    View bottomView = ViewUtils.findChildViewById(view, R.id.view_bottom);
                                    if (bottomView != null) {
                                        // The layout's root must be a FrameLayout, or this cast
                                        // throws ClassCastException.
                                        return new ScanPreviewBinding((FrameLayout) view, rootLayout, backIcon, iconView, imageView,
                                                allowAccessText, bottomTipText, titleText, bottomView);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // 缺少必需的子视图
        String resourceName = view.getResources().getResourceName(i);
        // The message joins a decoded prefix with the missing view's full resource name.
        throw new NullPointerException(StringDecoder.decode("", "").concat(resourceName));
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        Window window = getWindow();
        window.setGravity(Gravity.CENTER); // 设置居中
        // These attributes are edited in place and take effect only once setAttributes writes them
        // back below.
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels; // 设置宽度
        String tag = SystemUtils.defaultText;
        // Worked case: with a 2400 px display height, a 126 px navigation bar and a 63 px
        // dimension, the window becomes 2400 - 126 - 63 = 2211 px tall.
        int height = getResources().getDisplayMetrics().heightPixels - StatusBarUtils.getNavigationBarHeight(this);
        // getIdentifier returns 0 when no resource matches the decoded name, type and package, so
        // the extra subtraction is skipped in that case.
        int resourceId = getResources().getIdentifier(StringDecoder.decode("", ""), StringDecoder.decode("", ""),
                StringDecoder.decode("", ""));
        layoutParams.height = height - (resourceId > 0 ? getResources().getDimensionPixelSize(resourceId) : 0);
        window.setAttributes(layoutParams);


        ((ScanPreviewBinding) binding).rootFrame.setOnClickListener(new ViewClickListener(GuideNotificationActivity.this, 2));
        ((ScanPreviewBinding) binding).rootFrame.postDelayed(new DelayedRunnable(this, 5), 5000);

        // One check drives both text direction and mirroring; a scaleX of -1 flips the logo and
        // cover image horizontally when SystemUtils.isRtl reports true.
        boolean isMiddleEast = SystemUtils.isRtl(this);
        ((ScanPreviewBinding) binding).captionText.setTextDirection(isMiddleEast ? View.TEXT_DIRECTION_RTL : View.TEXT_DIRECTION_LTR);
        ((ScanPreviewBinding) binding).captionText.setText(getString(R.string.notification_access_guide, getString(R.string.app_name)));
        ((ScanPreviewBinding) binding).logoImage.setScaleX(isMiddleEast ? -1f : 1f);
        ((ScanPreviewBinding) binding).coverImage.setScaleX(isMiddleEast ? -1f : 1f);
    }
}
