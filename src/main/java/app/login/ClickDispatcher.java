/*
 * One `OnClickListener` class serves several screens: `kind` selects the action, and `target`
 * holds the object that action works on. Each case casts `target` to its expected type, so a
 * mismatched pair throws `ClassCastException` on click. Kinds 0–3 are handled explicitly, and
 * every other value falls through to the confirm-dialog case.
 */
package app.login;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.audio.AudioHost;
import app.dialog.ConfirmDialog;
import app.dialog.FileDialog;
import app.feedback.GuideHowToUseFragment;
import app.gdpr.GdprHelper;
import strings.StringDecoder;
import app.ui.binding.FormLayoutBinding;

import whatsapp.scan.whatscan.debug.DebugWhatsWebLoadingActivity;
import whatsapp.scan.whatscan.ui.activity.FeedBackActivity;
import whatsapp.scan.whatscan.ui.activity.audio.AudioPreviewFragment;

public final class ClickDispatcher implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ClickDispatcher(Object t, int k) {
        this.kind = k;
        this.target = t;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {

            // Kind 0 closes the debug loading activity.
            case 0: {
                Activity a2 = (DebugWhatsWebLoadingActivity) this.target;
                int n = DebugWhatsWebLoadingActivity.INITIAL_VALUE;
                a2.finish();
                break;
            }
            case 1: {
                GuideHowToUseFragment f = (GuideHowToUseFragment) this.target;
                // Starts the feedback screen using the fragment's stored `context` field.
                f.context.startActivity(new Intent(f.context, FeedBackActivity.class));
                break;
            }
            case 2: {
                Fragment f = (AudioPreviewFragment) this.target;
                FragmentActivity mgr = f.getActivity();
                // `getActivity()` is null when the fragment is detached; `instanceof` is then
                // false, so nothing happens.
                if (mgr instanceof AudioHost) {
                    ((AudioHost) mgr).onAudioViewClicked();
                }
                break;
            }
            case 3: {
                FileDialog d = (FileDialog) this.target;
                DialogInterface.OnClickListener click = d.params.rightListener;
                if (click != null) {
                    // The listener receives the dialog itself, with the action text view's id
                    // passed as the `which` argument.
                    int id = ((FormLayoutBinding) d.binding).actionText.getId();
                    click.onClick(d, id);
                }
                // The listener may already have dismissed the dialog, so dismissal happens only if
                // it is still showing.
                if (d.isShowing()) {
                    d.dismiss();
                }
                break;
            }

            // Any `kind` other than 0–3 lands here. The optional callback runs before the dialog
            // is dismissed.
            default: {
                ConfirmDialog dialog = (ConfirmDialog) this.target;
                int def = ConfirmDialog.DEFAULT_INT;
                GdprHelper.checkParameterNotNull(dialog, StringDecoder.decode("", ""));
                ConfirmDialog.Callback callback = dialog.callback;
                if (callback != null) {
                    callback.onConfirm();
                }
                dialog.dismiss();
                break;
            }
        }
    }
}
