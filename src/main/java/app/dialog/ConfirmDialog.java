/*
 * Shows a confirm prompt on a three-text layout binding: the first text carries the message, the
 * second acts as Cancel and the third as OK. Cancel only dismisses. The OK click is handed to a
 * ClickDispatcher built with this dialog.
 */
package app.dialog;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.viewbinding.ViewBinding;

import app.login.ClickDispatcher;
import app.ui.binding.LinearTripleTextBinding;
import whatsapp.web.whatscan.whatsweb.qrscan.R;

/** Asks the user to confirm an action: its confirm button calls the callback, then closes the dialog. */
public class ConfirmDialog extends BaseDialog {
    public static final int DEFAULT_INT = 0;

    public final CharSequence message;
    public Callback callback;

    public ConfirmDialog(Context context, CharSequence message, Callback callback) {
        super(context);
        this.message = message;
        this.callback = callback;
    }

    @Override
    public ViewBinding inflateBinding(LayoutInflater inflater) {
        return LinearTripleTextBinding.inflate(inflater);
    }

    @Override
    public void setupViews() {
        // binding is the BaseDialog field. The cast only holds while inflateBinding above returns
        // this binding type, so change both together.
        LinearTripleTextBinding views = (LinearTripleTextBinding) binding;
        views.titleText.setText(message);
        views.subtitleText.setText(R.string.cancel);
        views.bodyText.setText(R.string.ok);
        views.subtitleText.setOnClickListener(v -> dismiss());
        // The OK behaviour is delegated to ClickDispatcher with this dialog and the selector 4, so
        // it is not written here. callback is not final, so it can be swapped before the click.
        views.bodyText.setOnClickListener(new ClickDispatcher(this, 4));
    }

    public interface Callback {
        void onConfirm();
    }
}
