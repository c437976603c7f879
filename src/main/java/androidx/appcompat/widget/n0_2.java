/*
 * Deferred task holding a target and a kind, where the kind decides what the target is cast to.
 * Kind 4 shows the splash screen's waiting ad, kinds 6 and 7 set a flag on a chat detail screen or
 * a permission fragment, and every other kind raises the keyboard for a file dialog's input.
 */
package androidx.appcompat.widget;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import app.deletepermission.WhatsDeletePermissionFragment;
import app.dialog.FileDialog;
import app.ui.binding.FormLayoutBinding;
import whatsapp.scan.whatscan.ui.activity.SplashActivity;
import whatsapp.scan.whatscan.ui.activity.whatsdelete.chat.WhatsDeleteChatDetailActivity;

// 按 kind 分派到对应目标上执行的延迟任务
public final class n0_2 implements Runnable {

    public final int kind;
    public final Object target;

    public n0_2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // Target and kind must match; a mismatched pair fails with ClassCastException, but only
        // when the task runs.
        switch (kind) {
            case 4: {
                // the window has focus now: show the ad that waited for it
                SplashActivity activity = (SplashActivity) target;
                activity.pendingAdDisplay = false;
                activity.showSplashAd();
                break;
            }
            case 6:
                ((WhatsDeleteChatDetailActivity) target).isAnimating = false;
                break;
            case 7:
                ((WhatsDeletePermissionFragment) target).backNavigationAllowed = true;
                break;
            default: {
                FileDialog dialog = (FileDialog) target;
                View input = ((FormLayoutBinding) dialog.binding).input;
                InputMethodManager manager = (InputMethodManager) dialog.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                // getSystemService can return null, and then the keyboard is simply not requested.
                if (manager != null) {
                    manager.showSoftInput(input, 0);
                }
                break;
            }
        }
    }
}
