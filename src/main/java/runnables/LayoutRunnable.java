package runnables;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import app.ui.binding.DetailScreenBinding;

/**
 * Deferred paywall layout step (merged by the shrinker; the int picks the case), run once the page is laid out.
 * 8: the review variant has moved the bottom row (continue button, links) into the scrolled list; the padding
 * view before it, which kept the list clear of the floating row, now takes the free height instead, so the row
 * sits at the bottom of a short page and follows the list on a long one.
 */
public final class LayoutRunnable implements Runnable {

    public final Object target;
    public final Object activity;
    public final int type;

    public LayoutRunnable(Object target, Object activity, int type) {
        this.target = target;
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void run() {
        switch (type) {
            case 8: {
                if (((Activity) activity).isFinishing()) {
                    return;
                }
                DetailScreenBinding binding = (DetailScreenBinding) target;
                View padding = binding.dividerSecond;
                int contentHeight = binding.rowNote.getHeight() - padding.getHeight();
                int free = Math.max(0, binding.scrollSecondary.getHeight() - contentHeight);
                ViewGroup.LayoutParams params = padding.getLayoutParams();
                if (params.height != free) {
                    params.height = free;
                    padding.setLayoutParams(params);
                }
                break;
            }
            default:
                throw new IllegalStateException("no case " + type);
        }
    }
}
