/*
 * Exit-confirmation dialog. setupViews sets the title and the click handlers. onAttachedToWindow
 * picks dark or light colors from ConnectivityChecker's dark-theme flag, and onDetachedFromWindow
 * detaches the activity from DelegatingFlagSource. Both buttons dismiss first, and only the third
 * text then calls listener.onExit.
 */
package app.dialog;

import android.view.LayoutInflater;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.viewbinding.ViewBinding;

import java.util.Objects;

import app.config2.DelegatingFlagSource;
import network.ConnectivityChecker;
import strings.StringDecoder;
import app.ui.binding.WhatsWebExitBinding;

import whatsapp.scan.whatscan.util.AppLogger;
import whatsapp.web.whatscan.whatsweb.qrscan.R;

public class WhatsWebExitDialog extends BaseDialog implements View.OnClickListener {

    public FragmentActivity fragmentActivity;

    /**
     * Set after construction; while it is null, both buttons only close the dialog.
     */
    public Listener listener;

    public WhatsWebExitDialog(FragmentActivity fragmentActivity) {
        super(fragmentActivity);
        this.fragmentActivity = fragmentActivity;
    }

    @Override
    public ViewBinding inflateBinding(LayoutInflater inflater) {
        return WhatsWebExitBinding.inflate(inflater);
    }

    @Override
    public void setupViews() {
        ((WhatsWebExitBinding) binding).firstText.setText(context.getString(R.string.exit_web_title, context.getString(R.string.whatsapp_web)));
        ((WhatsWebExitBinding) binding).secondText.setOnClickListener(this);
        ((WhatsWebExitBinding) binding).thirdText.setOnClickListener(this);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        AppLogger.logDebug(StringDecoder.decode("", ""));
        WhatsWebExitBinding exitBinding = (WhatsWebExitBinding) binding;
        // The theme is read on attach rather than in setupViews, so the flag is checked again on
        // each attach.
        if (ConnectivityChecker.getInstance(fragmentActivity).isDarkTheme()) {
            exitBinding.root.setBackgroundResource(R.drawable.shape_common_dialog_bg_night);
            exitBinding.firstText.setTextColor(ContextCompat.getColor(fragmentActivity, R.color.white));
            exitBinding.secondLayout.setBackgroundResource(R.color.common_banner_ad_bg_color_dark);
        } else {
            exitBinding.root.setBackgroundResource(R.drawable.shape_common_dialog_bg_light);
            exitBinding.firstText.setTextColor(ContextCompat.getColor(fragmentActivity, R.color.black));
            exitBinding.secondLayout.setBackgroundResource(R.color.common_banner_ad_bg_color_light);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        AppLogger.logDebug(StringDecoder.decode("", ""));
        // Runs however the dialog was closed, since it follows the window leaving the screen.
        DelegatingFlagSource.getInstance().detach(fragmentActivity);
    }

    @Override
    public void onClick(View v) {
        // Dismiss comes first, so onExit runs with the dialog already closing.
        dismiss();
        if (v == ((WhatsWebExitBinding) binding).thirdText) {
            if (listener != null) {
                listener.onExit();
            }
        } else if (v == ((WhatsWebExitBinding) binding).secondText) {
            if (listener != null) {
                Objects.requireNonNull(listener);
            }
        }
    }

    /**
     * Implemented by the opening screen; it has only onExit, so the second button calls nothing
     * back.
     */
    public interface Listener {
        /** The user chose to leave WhatsApp Web. */
        void onExit();
    }
}
