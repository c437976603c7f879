package app.task;

import androidx.recyclerview.widget.RecyclerView;

import app.dialog.HowToUseDialog;
import app.ui.binding.DialogBralaTraUseBinding;

/**
 * {@code kind} 4: the how-to dialog's "next": the pager turns to its next page, and from the last page the
 * dialog goes on to its next step.
 */
public final class PagerRunnable implements Runnable {
    public final HowToUseDialog dialog;
    public final RecyclerView.Adapter adapter;
    public final int kind;

    public PagerRunnable(HowToUseDialog dialog, RecyclerView.Adapter adapter, int kind) {
        this.dialog = dialog;
        this.adapter = adapter;
        this.kind = kind;
    }

    @Override
    public void run() {
        DialogBralaTraUseBinding views = (DialogBralaTraUseBinding) dialog.binding;
        if (views == null) {
            return;
        }
        int current = views.viewPager.getCurrentItem();
        if (current < adapter.getItemCount() - 1) {
            views.viewPager.setCurrentItem(current + 1, true);
        } else {
            dialog.onClick(views.tvNext);
        }
    }
}
