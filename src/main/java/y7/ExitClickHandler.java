package y7;

import android.view.View;

import app.dialog.ExitDialog;

/**
 * The exit dialog's clicks (the shrinker merged several handlers; kind tells which): 4 is the dialog's exit
 * button, which closes the dialog and leaves the app.
 */
public class ExitClickHandler implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ExitClickHandler(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 4) {
            ExitDialog dialog = (ExitDialog) target;
            dialog.dismiss();
            if (dialog.listener != null) {
                dialog.listener.exit();
            }
        }
    }
}
