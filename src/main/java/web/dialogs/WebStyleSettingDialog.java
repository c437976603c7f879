/*
 * Lets the user pick between an app-style and a web-style presentation, marking the current one
 * with check icons and images. inflateBinding builds an OnboardingBinding from nine child views or
 * throws naming the missing one. setupViews reads the current mode once from GdprHelper.isAppMode,
 * draws the icons through updateModeIcons and wires the two option rows. Picking the mode already
 * in effect just closes the dialog. Picking the other mode reports the new choice to
 * host.setRefreshing before closing.
 */
package web.dialogs;

import views.ViewUtils;

import viewbinding.ViewBinder;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.dialog.BaseDialog;
import app.ui.binding.OnboardingBinding;
import app.web.WebViewHost;
import app.gdpr.GdprHelper;
import strings.StringDecoder;
import whatsapp.scan.whatscan.util.DebouncedClickListener;
import whatsapp.scan.whatscan.util.SystemUtils;
import whatsapp.web.whatscan.whatsweb.qrscan.R;

public class WebStyleSettingDialog extends BaseDialog {

    public WebViewHost host;

    public WebStyleSettingDialog(WebViewHost host) {
        super(host.P());
        this.host = host;
    }

    @Override
    public ViewBinder inflateBinding(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.dialog_whats_web_style_setting, null, false);
        // Holds the id under lookup, checked as app row, web row, app image, app check, web image,
        // web check, app text, app title, web title, so the message names the first missing view.
        int missingId = R.id.cl_app;
        ConstraintLayout clApp = (ConstraintLayout) ViewUtils.findChildViewById(view, R.id.cl_app);
        if (clApp != null) {
            missingId = R.id.cl_web;
            ConstraintLayout clWeb = (ConstraintLayout) ViewUtils.findChildViewById(view, R.id.cl_web);
            if (clWeb != null) {
                missingId = R.id.iv_app;
                AppCompatImageView ivApp = (AppCompatImageView) ViewUtils.findChildViewById(view, R.id.iv_app);
                if (ivApp != null) {
                    missingId = R.id.iv_app_check;
                    AppCompatImageView ivAppCheck = (AppCompatImageView) ViewUtils.findChildViewById(view, R.id.iv_app_check);
                    if (ivAppCheck != null) {
                        missingId = R.id.iv_web;
                        AppCompatImageView ivWeb = (AppCompatImageView) ViewUtils.findChildViewById(view, R.id.iv_web);
                        if (ivWeb != null) {
                            missingId = R.id.iv_web_check;
                            AppCompatImageView ivWebCheck = (AppCompatImageView) ViewUtils.findChildViewById(view, R.id.iv_web_check);
                            if (ivWebCheck != null) {
                                missingId = R.id.tv_app_context;
                                TextView tvAppContext = (TextView) ViewUtils.findChildViewById(view, R.id.tv_app_context);
                                if (tvAppContext != null) {
                                    missingId = R.id.tv_app_title;
                                    TextView tvAppTitle = (TextView) ViewUtils.findChildViewById(view, R.id.tv_app_title);
                                    if (tvAppTitle != null) {
                                        missingId = R.id.tv_web_title;
                                        TextView tvWebTitle = (TextView) ViewUtils.findChildViewById(view, R.id.tv_web_title);
                                        if (tvWebTitle != null) {
                                            return new OnboardingBinding((LinearLayoutCompat) view, clApp, clWeb,
                                                    ivApp, ivAppCheck, ivWeb, ivWebCheck, tvAppContext, tvAppTitle,
                                                    tvWebTitle);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException(StringDecoder.decode("", "").concat(resourceName));
    }

    @Override
    public void setupViews() {
        // A tap outside the dialog is ignored rather than closing it.
        setCanceledOnTouchOutside(false);
        String appName = context.getString(R.string.app_mode);
        int index = appName.indexOf(" ");
        // Same shaping as the tip dialogs: text after the first space is lowercased, e.g. "Fast
        // Dark View" to "Fast dark view".
        if (index != -1) {
            appName =appName.substring(0, index) + appName.substring(index).toLowerCase();
        }
        ((OnboardingBinding) binding).tvAppTitle.setText(appName);

        // Read only once; both listeners capture this value, so a row tap compares against the
        // mode in effect when the dialog was set up.
        boolean checked = GdprHelper.isAppMode();
        updateModeIcons(checked);
        ((OnboardingBinding) binding).clWeb.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // Web row tapped while app mode is off: web mode is already current, so the dialog
                // just closes.
                if (!checked) {
                    dismiss();
                    return;
                }
                updateModeIcons(true);
                // App mode was on, so the host is told false before closing.
                host.setRefreshing(false);
                dismiss();
            }
        });
        ((OnboardingBinding) binding).clApp.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // App row tapped while app mode is already on: nothing to change.
                if (checked) {
                    dismiss();
                    return;
                }
                updateModeIcons(false);
                // App mode was off, so the host is told true; the two rows send opposite values.
                host.setRefreshing(true);
                dismiss();
            }
        });
        String str = getContext().getString(R.string.app_mode_description);
        ((OnboardingBinding) binding).tvAppContext.setText(str);
        // Forces right-to-left text direction on the description in RTL layouts; otherwise its
        // direction stays as inflated.
        if (SystemUtils.isRtl(getContext())) {
            ((OnboardingBinding) binding).tvAppContext.setTextDirection(View.TEXT_DIRECTION_RTL);
        }
    }

    /**
     * true shows the app option selected, with its accent check and checked image, and the web
     * option unselected; false does the reverse, so after each call the two options show opposite
     * states.
     */
    public final void updateModeIcons(boolean checked) {
        ((OnboardingBinding) binding).ivAppCheck.setImageResource(checked ? R.drawable.ic_checked_accent : R.drawable.ic_uncheck_accent);
        ((OnboardingBinding) binding).ivWebCheck.setImageResource(checked ? R.drawable.ic_uncheck_accent : R.drawable.ic_checked_accent);
        ((OnboardingBinding) binding).ivApp.setImageResource(checked ? R.drawable.img_whatsweb_app_mode_checked : R.drawable.img_whatsweb_app_mode_unchecked);
        ((OnboardingBinding) binding).ivWeb.setImageResource(checked ? R.drawable.img_whatsweb_web_mode_uncheckd : R.drawable.img_whatsweb_web_mode_checkd);
    }
}
