/*
 * Shared logic for the status page tabs. Each subclass supplies a tab type, an empty-state setup
 * and an adapter. This class loads the matching list from the activity-scoped
 * RecentStatusViewModel into the fragment's RecyclerView, then shows either the content or the
 * empty state. It also keeps select mode in step with the swipe-refresh control, the adapter and
 * the toolbar. The view is cast both to HolderBindingFragment and to RecentStatusFragment, and its
 * binding to RecyclerRefreshBinding, so the view must be all of these.
 */
package app.status;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.List;

import app.base.HolderBindingFragment;
import app.ui.binding.RecyclerRefreshBinding;

import strings.StringDecoder;
import statusfiles.StatusFileUtils;

import recentstatus.RecentStatusFragment;
import recentstatus.RecentStatusViewModel;

import app.contract.PresenterView;
import statusview.StatusListView;

import whatsapp.scan.whatscan.ui.adapter.RecentStatusAdapter;
import whatsapp.scan.whatscan.util.AppLogger;

public abstract class StatusTabPresenter implements PresenterView {
    /**
     * Read by updateViewState; changed only through setSelectMode.
     */
    public boolean selectMode;
    public StatusListView view;

    public StatusTabPresenter(StatusListView view) {
        this.view = view;
    }

    @Override
    public void setSelectMode(boolean status) {
        selectMode = status;
        updateViewState();
    }

    public void refresh() {
        // Scoping the provider to the activity lets both tabs receive the same
        // RecentStatusViewModel instance.
        RecentStatusViewModel viewModel = new ViewModelProvider(((HolderBindingFragment) view).getActivity()).get(RecentStatusViewModel.class);
        List items;
        // Tab type 0 reads savedItems; any other value reads statusItems.
        if (getTabType() == 0) {
            items = viewModel.savedItems;
        } else {
            items = viewModel.statusItems;
        }
        AppLogger.logDebug(StringDecoder.decode("", "") + getTabType() + "   " + viewModel.hashCode() + "   " + items.size());
        RecentStatusFragment fragment = (RecentStatusFragment) view;
        // the adapter is created once, on the first load
        if (fragment.adapter == null) {
            RecentStatusAdapter adapter = fragment.adapter = createAdapter(((RecyclerRefreshBinding) fragment.binding).recyclerView);
            ((RecyclerRefreshBinding) fragment.binding).recyclerView.setAdapter(adapter);
        }
        // New data is passed even when the list is empty, so rows from an earlier load are
        // replaced.
        fragment.adapter.setNewData(items);

        if (items.isEmpty()) {
            ((HolderBindingFragment) view).showEmptyState();
            // An empty list cannot hold a selection, so select mode is turned off; setSelectMode
            // also runs updateViewState.
            setSelectMode(false);
        } else {
            ((HolderBindingFragment) view).showContent();
            updateViewState();
        }
    }

    /** Without access to the status folder the page has nothing to show: it leaves select mode and shows its empty state. */
    public void checkPermissions() {
        HolderBindingFragment fragment = (HolderBindingFragment) view;
        // Nothing happens when the fragment is detached, because getActivity is null then.
        if (fragment.getActivity() != null && !StatusFileUtils.hasStoragePermission(fragment.getActivity())) {
            setSelectMode(false);
            fragment.showEmptyState();
        }
    }

    public abstract int getTabType();

    public abstract void init();

    public abstract RecentStatusAdapter createAdapter(RecyclerView mRecyclerView);

    public void updateViewState() {
        StatusListView view = this.view;
        // This local holds selectMode, not whether a refresh is running.
        boolean refreshing = this.selectMode;
        RecentStatusFragment fragment = (RecentStatusFragment) view;
        ((RecyclerRefreshBinding) fragment.binding).refresh.setEnabled(!refreshing);
        if (refreshing) {
            SwipeRefreshLayout swipeRefreshLayout = ((RecyclerRefreshBinding) fragment.binding).refresh;
            // A spinner that is already running is stopped when select mode turns on.
            if (swipeRefreshLayout.isRefreshing()) {
                swipeRefreshLayout.setRefreshing(false);
            }
        }
        RecentStatusAdapter adapter = fragment.adapter;
        // The adapter is null until the first refresh creates it, so only the toolbar is updated
        // before then.
        if (adapter != null) {
            adapter.setSelectMode(refreshing);
        }
        fragment.updateToolbar();
    }
}
