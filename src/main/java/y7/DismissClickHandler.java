/*
 * Closes the dialog given at construction whenever its view is clicked, whatever kind the handler
 * was built with.
 */
package y7;

import android.app.Dialog;
import android.view.View;

// 对话框上的点击；kind 4：关闭对话框
public final class DismissClickHandler implements View.OnClickListener {
    public final Dialog dialog;
    public final int kind;

    public DismissClickHandler(Dialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
