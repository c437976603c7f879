package app.web;

import androidx.appcompat.widget.AppCompatImageView;

import app.ui.binding.WebLayoutBinding;
import compat.ColorHolder;
import strings.StringDecoder;
import whatsapp.scan.whatscan.util.ToastUtils;
import whatsapp.web.whatscan.whatsweb.qrscan.R;

public class LightThemeStyle extends ThemeStyle {
    public LightThemeStyle(WebLayoutBinding binding) {
        super(binding);
    }

    @Override
    public void applyErrorStyle() {
        binding.errorView.getRoot().setBackgroundResource(R.color.white);
        ((AppCompatImageView) binding.errorView.icon).setImageResource(R.drawable.ic_error_nowifi);
        binding.errorView.message.setTextColor(ColorHolder.ColorCompat.getColor(context, R.color.black_60));
    }

    @Override
    public void applyLoadingStyle() {
        binding.loadingView.content.root.setBackgroundResource(R.color.color_F1F2F6);
        binding.loadingView.content.animation.setAnimation(StringDecoder.decode("", ""));
        binding.loadingView.content.progressBar.setProgressDrawable(ColorHolder.ResourceCompat.getDrawable(context, R.drawable.shape_progress_what_web_loading_style));
        binding.loadingView.footer.root.setBackgroundResource(R.color.white);
        binding.loadingView.footer.text.setTextColor(ColorHolder.ColorCompat.getColor(context, R.color.black_60));
    }

    @Override
    public void setLoadingVisible(boolean visible) {

    }

    @Override
    public void showToast(int resId, boolean isError) {
        ToastUtils.showSuccessToast(context, context.getString(resId), isError, false);
    }

    @Override
    public boolean isDarkTheme() {
        return false;
    }

}
