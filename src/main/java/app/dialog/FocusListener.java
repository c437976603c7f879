/*
 * Focus hook for the FileDialog input. Each time the input gains focus, it posts an n0_2 task
 * built from the dialog onto the input's message queue. Losing focus does nothing.
 */
package app.dialog;

import android.view.View;

import androidx.appcompat.widget.n0_2;

import java.util.Objects;

import app.ui.binding.FormLayoutBinding;

public final class FocusListener implements View.OnFocusChangeListener {

    public final FileDialog dialog;

    public FocusListener(FileDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onFocusChange(View view, boolean z) {
        BaseDialog baseDialog = this.dialog;
        Objects.requireNonNull(baseDialog);
        if (z) {
            ((FormLayoutBinding) baseDialog.binding).input.post(new n0_2(baseDialog, 8));
        }
    }
}
