/*
 * Two-button confirm dialog filled from a Builder. It has a title, a left text that only
 * dismisses, and a right text that calls rightListener with which set to 0 and then dismisses.
 * Null texts show as empty. When themeAware is set, ThemeStyle.dispatchResult picks the dark or
 * light callback, which restyles the background, the title and the left button; the right button
 * keeps its layout style.
 */
package app.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;

import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBinding;

import app.theme.ThemeCallback;
import app.ui.binding.LinearTripleTextBinding;
import app.web.ThemeStyle;

import viewbinding.ViewBinder;

import whatsapp.web.whatscan.whatsweb.qrscan.R;

public class CommonDialog extends BaseDialog {

    /**
     * All content and callbacks come from this Builder. It has no build step, so callers set its
     * fields directly and pass it to the constructor.
     */
    public final Builder params;

    public CommonDialog(Builder params) {
        super(params.context);
        this.params = params;
    }

    @Override
    public ViewBinding inflateBinding(LayoutInflater inflater) {
        return LinearTripleTextBinding.inflate(inflater);
    }

    @Override
    public void setupViews() {
        ((LinearTripleTextBinding) binding).titleText.setText(params.title == null ? "" : params.title);
        ((LinearTripleTextBinding) binding).subtitleText.setText(params.leftText == null ? "" : params.leftText);
        ((LinearTripleTextBinding) binding).bodyText.setText(params.rightText == null ? "" : params.rightText);
        ((LinearTripleTextBinding) binding).subtitleText.setOnClickListener(v -> dismiss());
        ((LinearTripleTextBinding) binding).bodyText.setOnClickListener(v -> {
            // rightListener is optional; with none, the right text just closes the dialog.
            if (params.rightListener != null) {
                params.rightListener.onClick(CommonDialog.this, 0);
            }
            dismiss();
        });
        // Without themeAware, the layout's own colors stay as they are.
        if (params.themeAware) {
            ThemeStyle.dispatchResult(context, (LinearTripleTextBinding) binding, new ThemeCallback() {
                @Override
                public void onDarkTheme(ViewBinder binding) {
                    // The cast relies on dispatchResult handing back the LinearTripleTextBinding
                    // passed to it.
                    LinearTripleTextBinding b = (LinearTripleTextBinding) binding;
                    b.root.setBackgroundResource(R.drawable.shape_common_dialog_bg_night);
                    b.titleText.setTextColor(ContextCompat.getColor(context, R.color.white));
                    b.subtitleText.setBackgroundResource(R.drawable.shape_common_dialog_left_btn_bg_night);
                    b.subtitleText.setTextColor(ContextCompat.getColor(context, R.color.white));
                }

                @Override
                public void onLightTheme(ViewBinder binding) {
                    LinearTripleTextBinding b = (LinearTripleTextBinding) binding;
                    b.root.setBackgroundResource(R.drawable.shape_common_dialog_bg_light);
                    b.titleText.setTextColor(ContextCompat.getColor(context, R.color.black));
                    b.subtitleText.setBackgroundResource(R.drawable.shape_common_dialog_left_btn_bg_light);
                    b.subtitleText.setTextColor(ContextCompat.getColor(context, R.color.black));
                }
            });
        }
    }

    /**
     * Plain field holder. Unset fields stay null or false, which means empty texts, no right
     * action and no theming.
     */
    public static class Builder {

        public Context context;

        public boolean themeAware;

        public CharSequence title;

        public CharSequence leftText;

        public CharSequence rightText;

        public DialogInterface.OnClickListener rightListener;

        /**
         * The dialog is created with this context.
         */
        public Builder(Context context) {
            this.context = context;
        }
    }
}
