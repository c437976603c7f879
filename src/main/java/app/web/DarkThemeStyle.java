package app.web;

import androidx.appcompat.widget.AppCompatImageView;

import app.ui.binding.WebLayoutBinding;
import compat.ColorHolder;
import strings.StringDecoder;
import whatsapp.scan.whatscan.util.ToastUtils;
import whatsapp.web.whatscan.whatsweb.qrscan.R;

public class DarkThemeStyle extends ThemeStyle {
    public DarkThemeStyle(WebLayoutBinding binding) {
        super(binding);
    }

    @Override
    public void applyErrorStyle() {
        binding.errorView.getRoot().setBackgroundResource(R.color.black);
        ((AppCompatImageView) binding.errorView.icon).setImageResource(R.drawable.ic_error_nowifi_night);
        binding.errorView.message.setTextColor(ColorHolder.ColorCompat.getColor(context, R.color.white_60));
    }

    @Override
    public void applyLoadingStyle() {
        binding.loadingView.content.root.setBackgroundResource(R.color.color_121B22);
        binding.loadingView.content.animation.setAnimation(StringDecoder.decode("", ""));
        binding.loadingView.content.progressBar.setProgressDrawable(ColorHolder.ResourceCompat.getDrawable(context, R.drawable.shape_progress_what_web_loading_style_night));
        binding.loadingView.footer.root.setBackgroundResource(R.color.black);
        binding.loadingView.footer.text.setTextColor(ColorHolder.ColorCompat.getColor(context, R.color.white_60));
    }

    @Override
    public void setLoadingVisible(boolean visible) {

    }

    @Override
    public void showToast(int resId, boolean isError) {
        ToastUtils.showSuccessToast(context, context.getString(resId), isError, true);
    }

    @Override
    public boolean isDarkTheme() {
        return true;
    }
}
