/*
 * The loaded list is stored as the screen's list. refresh is then called on each pager page whose
 * view exists, and the toolbar is redrawn from the current page. An error is only logged, and the
 * view model and pages are left unchanged.
 */
package status;

import java.util.List;

import app.keys.StatusItem;
import app.ui.binding.MainTabsBinding;
import whatsapp.scan.whatscan.ui.activity.staussaver.saved.SavedStatusActivity;
import whatsapp.scan.whatscan.util.AppLogger;

/** Receives the loaded saved statuses: keeps them in the screen's view model and refreshes its pages. */
public class StatusLoadObserver extends android.support.v4.media.a {
    public final SavedStatusActivity activity;

    public StatusLoadObserver(SavedStatusActivity activity) {
        this.activity = activity;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onNext(Object result) {
        // The unchecked cast requires every source feeding this observer to emit a List of
        // StatusItem.
        activity.viewModel.statuses = (List<StatusItem>) result;
        int count = activity.pagerAdapter.getItemCount();
        for (int i = 0; i < count; i++) {
            StatusListFragment fragment = (StatusListFragment) activity.pagerAdapter.getFragment(i);
            if (fragment != null && fragment.binding != null) {
                fragment.refresh();
            }
        }
        MainTabsBinding binding = activity.binding;
        // The pager's current item picks which page redraws the shared toolbar.
        StatusListFragment current = (StatusListFragment) activity.pagerAdapter.getFragment(binding.viewPager.getCurrentItem());
        if (current != null && current.binding != null) {
            current.updateSelectionUi();
        }
    }

    @Override
    public void onError(Throwable e) {
        AppLogger.logError(e);
    }
}
