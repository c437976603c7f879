/*
 * Deferred task: kind 5 hides the direct chat screen's first layout, and any other kind sends the
 * splash screen on to its next screen.
 */
package androidx.emoji2.text;

import android.view.View;

import app.ui.binding.PhoneEntryBinding;
import whatsapp.scan.whatscan.ui.activity.DirectChatActivity;
import whatsapp.scan.whatscan.ui.activity.SplashActivity;

// 按 kind 分派到对应目标上执行的延迟任务
public final class IndexedRunnable implements Runnable {

    public final int kind;
    public final Object target;

    public IndexedRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // Every kind but 5 reaches default, so its target must be a SplashActivity or the cast
        // throws.
        switch (kind) {
            case 5:
                // hides the tip that showToast put up
                ((PhoneEntryBinding) ((DirectChatActivity) target).binding).firstLayout.setVisibility(View.GONE);
                break;
            default:
                ((SplashActivity) target).navigateToNextScreen();
                break;
        }
    }
}
