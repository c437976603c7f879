package app.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;

import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBinding;

import app.theme.ThemeCallback;
import app.ui.binding.CommonDialogBinding;
import app.web.ThemeStyle;

import whatsapp.web.whatscan.whatsweb.qrscan.R;

public class CommonDialog extends BaseDialog {

    public final Builder params;

    public CommonDialog(Builder params) {
        super(params.context);
        this.params = params;
    }

    @Override
    public ViewBinding inflateBinding(LayoutInflater inflater) {
        return CommonDialogBinding.inflate(inflater);
    }

    @Override
    public void setupViews() {
        ((CommonDialogBinding) binding).titleText.setText(params.title == null ? "" : params.title);
        ((CommonDialogBinding) binding).subtitleText.setText(params.leftText == null ? "" : params.leftText);
        ((CommonDialogBinding) binding).bodyText.setText(params.rightText == null ? "" : params.rightText);
        ((CommonDialogBinding) binding).subtitleText.setOnClickListener(v -> dismiss());
        ((CommonDialogBinding) binding).bodyText.setOnClickListener(v -> {
            if (params.rightListener != null) {
                params.rightListener.onClick(CommonDialog.this, 0);
            }
            dismiss();
        });
        if (params.themeAware) {
            ThemeStyle.dispatchResult(context, (CommonDialogBinding) binding, new ThemeCallback() {
                @Override
                public void onNight(ViewBinding binding) {
                    CommonDialogBinding b = (CommonDialogBinding) binding;
                    b.root.setBackgroundResource(R.drawable.shape_common_dialog_bg_night);
                    b.titleText.setTextColor(ContextCompat.getColor(context, R.color.white));
                    b.subtitleText.setBackgroundResource(R.drawable.shape_common_dialog_left_btn_bg_night);
                    b.subtitleText.setTextColor(ContextCompat.getColor(context, R.color.white));
                }

                @Override
                public void onLight(ViewBinding binding) {
                    CommonDialogBinding b = (CommonDialogBinding) binding;
                    b.root.setBackgroundResource(R.drawable.shape_common_dialog_bg_light);
                    b.titleText.setTextColor(ContextCompat.getColor(context, R.color.black));
                    b.subtitleText.setBackgroundResource(R.drawable.shape_common_dialog_left_btn_bg_light);
                    b.subtitleText.setTextColor(ContextCompat.getColor(context, R.color.black));
                }
            });
        }
    }

    public static class Builder {

        public Context context;

        public boolean themeAware;

        public CharSequence title;

        public CharSequence leftText;

        public CharSequence rightText;

        public DialogInterface.OnClickListener rightListener;

        public Builder(Context context) {
            this.context = context;
        }
    }
}
