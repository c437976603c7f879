package app.status;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.List;

import app.base.HolderBindingFragment;
import app.ui.binding.RecyclerRefreshBinding;

import strings.StringDecoder;

import recentstatus.RecentStatusFragment;
import recentstatus.RecentStatusViewModel;

import app.contract.PresenterView;
import statusview.StatusListView;

import whatsapp.scan.whatscan.ui.adapter.RecentStatusAdapter;
import whatsapp.scan.whatscan.util.AppLogger;

public abstract class StatusTabPresenter implements PresenterView {
    public boolean refreshing;
    public StatusListView view;

    public StatusTabPresenter(StatusListView view) {
        this.view = view;
    }

    @Override
    public void setSelectMode(boolean status) {
        refreshing = status;
        updateViewState();
    }

    public void reloadStatuses() {
        RecentStatusViewModel viewModel = new ViewModelProvider(((HolderBindingFragment) view).getActivity()).get(RecentStatusViewModel.class);
        List items;
        if (getTabType() == 0) {
            items = viewModel.savedItems;
        } else {
            items = viewModel.statusItems;
        }
        AppLogger.logDebug(StringDecoder.decode("", "") + getTabType() + "   " + viewModel.hashCode() + "   " + items.size());
        RecentStatusFragment fragment = (RecentStatusFragment) view;
        // the adapter is created once, on the first load
        if (fragment.adapter == null) {
            RecentStatusAdapter adapter = fragment.adapter = fragment.presenter.createAdapter(((RecyclerRefreshBinding) fragment.binding).recyclerView);
            ((RecyclerRefreshBinding) fragment.binding).recyclerView.setAdapter(adapter);
        }
        fragment.adapter.setNewData(items);

        if (items.isEmpty()) {
            ((HolderBindingFragment) view).showEmptyState();
            setSelectMode(false);
        } else {
            ((HolderBindingFragment) view).showContent();
            updateViewState();
        }
    }

    public abstract int getTabType();

    public abstract void init();

    public abstract RecentStatusAdapter createAdapter(RecyclerView mRecyclerView);

    public void updateViewState() {
        StatusListView view = this.view;
        boolean refreshing = this.refreshing;
        RecentStatusFragment fragment = (RecentStatusFragment) view;
        ((RecyclerRefreshBinding) fragment.binding).refresh.setEnabled(!refreshing);
        if (refreshing) {
            SwipeRefreshLayout swipeRefreshLayout = ((RecyclerRefreshBinding) fragment.binding).refresh;
            if (swipeRefreshLayout.isRefreshing()) {
                swipeRefreshLayout.setRefreshing(false);
            }
        }
        RecentStatusAdapter adapter = fragment.adapter;
        if (adapter != null) {
            adapter.setSelectMode(refreshing);
        }
        fragment.updateRefreshState();
    }
}
