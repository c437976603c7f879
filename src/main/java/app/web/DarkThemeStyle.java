/*
 * Night-mode ThemeStyle: it gives the status card and progress views black and color_121B22
 * backgrounds, night drawables and white_60 text, and sends toasts through ToastUtils with the
 * dark flag set.
 */
package app.web;

import androidx.appcompat.widget.AppCompatImageView;

import databinding.ActivityWhatsWebBinding;
import androidx.core.content.ContextCompat;
import strings.StringDecoder;
import whatsapp.scan.whatscan.util.ToastUtils;
import whatsapp.web.whatscan.whatsweb.qrscan.R;

public class DarkThemeStyle extends ThemeStyle {
    public DarkThemeStyle(ActivityWhatsWebBinding binding) {
        super(binding);
    }

    @Override
    public void applyErrorStyle() {
        // The icon view is cast to AppCompatImageView, so the layout must use that type there.
        binding.statusCard.getRoot().setBackgroundResource(R.color.black);
        ((AppCompatImageView) binding.statusCard.icon).setImageResource(R.drawable.ic_error_nowifi_night);
        binding.statusCard.message.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.white_60));
    }

    @Override
    public void applyLoadingStyle() {
        // The login progress views and the new-user message views are both restyled in one call.
        binding.progressStates.loginProgress.loadingLayout.setBackgroundResource(R.color.color_121B22);
        binding.progressStates.loginProgress.animationView.setAnimation(StringDecoder.decode("", ""));
        binding.progressStates.loginProgress.progressBar.setProgressDrawable(androidx.core.content.ContextCompat.getDrawable(context, R.drawable.shape_progress_what_web_loading_style_night));
        binding.progressStates.newUserProgress.messageLayout.setBackgroundResource(R.color.black);
        binding.progressStates.newUserProgress.messageText.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.white_60));
    }

    /**
     * Left empty, so this style changes no visibility when loading is shown or hidden.
     */
    @Override
    public void setLoadingVisible(boolean visible) {

    }

    @Override
    public void showToast(int resId, boolean isError) {
        // The last argument true marks the dark style; LightThemeStyle passes false in the same
        // call.
        ToastUtils.showSuccessToast(context, context.getString(resId), isError, true);
    }

    @Override
    public boolean isDarkTheme() {
        return true;
    }
}
