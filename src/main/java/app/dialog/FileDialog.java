/*
 * Text-input dialog filled from Params. It shows a title, a prefilled input with the cursor at the
 * end, a hint, a message that acts as the left button, and a right action button. The left button
 * calls leftListener and always dismisses. The right button calls rightListener and dismisses only
 * when autoDismiss is true, so a caller can keep the dialog open to check the input. showAlarm
 * shows an error line, and any edit hides it again through afterTextChanged.
 */
package app.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;

import androidx.viewbinding.ViewBinding;

import java.util.Objects;

import app.ui.binding.FormLayoutBinding;

public class FileDialog extends BaseDialog implements TextWatcher {

    /**
     * Must be non-null: the constructor reads params.context at once.
     */
    public Params params;

    public static final int DEFAULT_INPUT = 0;

    public FileDialog(Params params) {
        super(params.context);
        this.params = params;
    }

    @Override
    public ViewBinding inflateBinding(LayoutInflater inflater) {
        return FormLayoutBinding.inflate(inflater);
    }

    @Override
    public void setupViews() {
        // The title is shown in footerText; null becomes empty text.
        CharSequence tv = params.title;
        if (tv == null) {
            tv = "";
        }

        if(TextUtils.isEmpty(tv)) {
            Objects.requireNonNull(params);
        }
        ((FormLayoutBinding) binding).footerText.setText(tv);

        ((FormLayoutBinding) binding).input.setText(params.defaultInput == null ? "" : params.defaultInput);
        ((FormLayoutBinding) binding).subtitleText.setText(params.hint == null ? "" : params.hint);
        ((FormLayoutBinding) binding).hintText.setText(params.message == null ? "" : params.message);
        ((FormLayoutBinding) binding).actionText.setText(params.rightText == null ? "" : params.rightText);

        // 获取 EditText 中当前已有文本的长度
        String currentText = ((FormLayoutBinding) binding).input.getText() == null ? null : ((FormLayoutBinding) binding).input.getText().toString();
        // Empty or null text is skipped; with "report.txt" (10 characters), the cursor goes to
        // position 10, after the last character.
        if (!TextUtils.isEmpty(currentText)) {
            // 将光标移动到文本的末尾
            ((FormLayoutBinding) binding).input.setSelection(currentText.length());
        }

        ((FormLayoutBinding) binding).hintText.setOnClickListener(v -> {
            if (params.leftListener != null) {
                params.leftListener.onClick(FileDialog.this, 0);
            }

            dismiss();
        });
        ((FormLayoutBinding) binding).actionText.setOnClickListener(v -> {
            if (params.rightListener != null) {
                params.rightListener.onClick(FileDialog.this, 0);
            }

            // With autoDismiss false the dialog stays open, for example so the caller can call
            // showAlarm on bad input.
            if (params.autoDismiss) dismiss();
        });

        if (params.focusListenerEnabled) {
            ((FormLayoutBinding) binding).input.setOnFocusChangeListener(new FocusListener(this));
        }

        ((FormLayoutBinding) binding).input.addTextChangedListener(this);
    }

    /**
     * Returns quietly before the binding exists; otherwise shows msg in titleText until the next
     * edit hides it.
     */
    public void showAlarm(String msg) {
        if (binding == null) {
            return;
        }
        ((FormLayoutBinding) binding).titleText.setText(msg);
        ((FormLayoutBinding) binding).titleText.setVisibility(View.VISIBLE);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // INVISIBLE, not GONE, so the error line keeps its space and the layout does not shift.
        if (binding != null) {
            ((FormLayoutBinding) binding).titleText.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Field holder for FileDialog; autoDismiss defaults to true and focusListenerEnabled to false,
     * and other fields left null show as empty text or no action.
     */
    public static class Params {

        public Context context;

        public CharSequence message;

        public CharSequence title;

        public boolean autoDismiss = true;

        public CharSequence rightText;

        public DialogInterface.OnClickListener leftListener;

        public DialogInterface.OnClickListener rightListener;

        public String defaultInput;

        /** The extension kept after the name typed in: the rename adds it back. */
        public String suffix;

        public String hint;

        /**
         * When true, setupViews attaches a FocusListener to the input.
         */
        public boolean focusListenerEnabled = false;

        public Params(Context context) {
            this.context = context;
        }
    }
}
