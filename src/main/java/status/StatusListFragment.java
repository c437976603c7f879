/*
 * The layout becomes a two-column grid page. refresh filters the screen-wide SavedStatusViewModel
 * list by file type for this page and hands the result to SavedStatusAdapter. Select mode lives in
 * SelectionController, which passes the flag to the adapter and redraws the toolbar.
 * updateSelectionUi changes the shared toolbar only while this page is the pager's current one.
 * Deletions reach the page through onItemsChanged, which prunes entries whose file is gone, or
 * through StatusLoadObserver calling refresh. Pausing the page ends select mode.
 */
package status;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.base.HolderBindingFragment;
import app.contract.PresenterView;
import app.keys.StatusItem;
import app.ui.binding.EmptySavedStatusBinding;
import app.ui.binding.MainTabsBinding;
import app.ui.binding.RecyclerRefreshBinding;
import callbacks.StatusCallback;
import statusfiles.StatusFileUtils;
import strings.StringDecoder;
import viewbinding.ViewBinder;
import views.ViewUtils;
import whatsapp.scan.whatscan.base.holder.ViewHolderProvider;
import whatsapp.scan.whatscan.ui.activity.staussaver.saved.SavedStatusActivity;
import whatsapp.scan.whatscan.ui.adapter.SavedStatusAdapter;
import whatsapp.scan.whatscan.view.ViewPagerSwipeRefreshView;
import whatsapp.web.whatscan.whatsweb.qrscan.R;

/**
 * One page of the saved statuses screen: the saved images (position 0) or videos (position 1) in a grid, with a
 * select mode for deleting or sharing several at once. The list comes from the screen's SavedStatusViewModel.
 */
public class StatusListFragment extends HolderBindingFragment<RecyclerRefreshBinding> implements PresenterView, StatusCallback, editmode.EditModeListener {
    /**
     * initViews reads this argument. A missing value or 0 gives the image page, and 1 gives the
     * video page.
     */
    public static final String ARG_POSITION = "position";

    public int position;
    public SavedStatusAdapter statusAdapter;
    public final SelectionController selectionController = new SelectionController();

    /** Switches the page's list into and out of select mode and keeps the screen's toolbar in step. */
    public final class SelectionController {
        public boolean selectionMode;

        /**
         * This can run before initViews: a null adapter is skipped, and updateSelectionUi returns
         * early when the activity or binding is not ready.
         */
        public void setSelectionMode(boolean selectionMode) {
            this.selectionMode = selectionMode;
            if (statusAdapter != null) {
                statusAdapter.setSelectMode(selectionMode);
            }
            updateSelectionUi();
        }
    }

    @Override
    public ViewBinder createBinding(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_recent_status, null, false);
        int id = R.id.cl_root;
        // The views are looked up in turn, and id follows the one being sought. If any view is
        // missing, the exception names that view's resource; for example, a missing recycler view
        // leaves id at R.id.recycler_view.
        ConstraintLayout content = (ConstraintLayout) ViewUtils.findChildViewById(view, R.id.cl_root);
        if (content != null) {
            id = R.id.recycler_view;
            RecyclerView recyclerView = (RecyclerView) ViewUtils.findChildViewById(view, R.id.recycler_view);
            if (recyclerView != null) {
                id = R.id.refresh_layout;
                ViewPagerSwipeRefreshView refresh = (ViewPagerSwipeRefreshView) ViewUtils.findChildViewById(view, R.id.refresh_layout);
                if (refresh != null) {
                    return new RecyclerRefreshBinding((FrameLayout) view, content, recyclerView, refresh);
                }
            }
        }
        throw new NullPointerException(StringDecoder.decode("", "").concat(view.getResources().getResourceName(id)));
    }

    @Override
    public void initViews(Bundle bundle) {
        Bundle args = getArguments();
        position = args == null ? 0 : args.getInt(ARG_POSITION, 0);
        holder.setProvider(new ViewHolderProvider() {
            @Override
            public View createView() {
                EmptySavedStatusBinding empty = EmptySavedStatusBinding.inflate(getLayoutInflater());
                // The empty-state picture follows the page: position 1 gets the video picture, and
                // every other position gets the image picture.
                empty.emptyImage.setImageResource(position == 1 ? R.drawable.ic_video_saved_empty : R.drawable.ic_img_saved_empty);
                empty.contentText.setText(R.string.cm_no_saved_status);
                return empty.rootView;
            }
        });
        statusAdapter = new SavedStatusAdapter(this, position == 1);
        binding.recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        binding.recyclerView.setAdapter(statusAdapter);
        // Pull-to-refresh is turned off. The list changes only through refresh, which is called
        // here and by StatusLoadObserver.
        binding.refresh.setEnabled(false);
        // If the screen's list is already loaded it shows now. While it is still null, the page
        // stays as it is until StatusLoadObserver calls refresh.
        refresh();
    }

    @Override
    public void onFirstVisible() {
    }

    @Override
    public View getStateView() {
        return binding.content;
    }

    /** Shows the saved statuses of this page's kind from the screen's list. */
    public void refresh() {
        Activity activity = getActivity();
        if (!(activity instanceof SavedStatusActivity) || statusAdapter == null) {
            return;
        }
        List<StatusItem> all = ((SavedStatusActivity) activity).viewModel.statuses;
        // A null list means nothing has loaded yet, so the page is left alone rather than shown as
        // empty.
        if (all == null) {
            return;
        }
        List<StatusItem> items = new ArrayList<>();
        for (StatusItem item : all) {
            // A null file name is passed to the type checks as an empty string.
            String name = item.fileName == null ? "" : item.fileName;
            // Position 1 keeps videos and any other position keeps images, so this one check
            // serves both pages.
            if (position == 1 ? StatusFileUtils.isVideoFile(name) : StatusFileUtils.isImageFile(name)) {
                items.add(item);
            }
        }
        // The old selection is cleared because the chosen items may not be in the new data.
        statusAdapter.selectedItems.clear();
        statusAdapter.setNewData(items);
        if (items.isEmpty()) {
            showEmptyState();
            // With nothing to show, select mode ends, which also redraws the toolbar.
            selectionController.setSelectionMode(false);
        } else {
            showContent();
            // Only the toolbar is redrawn here, so the current select mode is kept across
            // refreshes.
            updateSelectionUi();
        }
    }

    @Override
    public void setSelectMode(boolean selectMode) {
        selectionController.setSelectionMode(selectMode);
    }

    /** A long press on a status (BindingLongClickListener) starts select mode with that status chosen. */
    @Override
    public void setEditMode(boolean editMode) {
        selectionController.setSelectionMode(editMode);
    }

    public boolean isSelectionMode() {
        return selectionController.selectionMode;
    }

    /** A saved status was deleted from the list: the screen's list drops it and the page shows what is left. */
    @Override
    public void onItemsChanged() {
        Activity activity = getActivity();
        // Entries whose file is gone are removed in place from the view model's shared list, so
        // the other page drops them on its next refresh.
        if (activity instanceof SavedStatusActivity && ((SavedStatusActivity) activity).viewModel.statuses != null) {
            Iterator<StatusItem> iterator = ((SavedStatusActivity) activity).viewModel.statuses.iterator();
            while (iterator.hasNext()) {
                StatusItem item = iterator.next();
                if (item.path != null && !new File(item.path).exists()) {
                    iterator.remove();
                }
            }
        }
        // This check reads the adapter's own data, not the pruned view-model list.
        if (statusAdapter.getData().isEmpty()) {
            showEmptyState();
            selectionController.setSelectionMode(false);
        } else {
            updateSelectionUi();
        }
    }

    /** Shows the screen's toolbar for this page: the select bar, the edit or select-all icon and the title. */
    public void updateSelectionUi() {
        Activity activity = getActivity();
        if (!(activity instanceof SavedStatusActivity) || binding == null) {
            return;
        }
        SavedStatusActivity savedStatusActivity = (SavedStatusActivity) activity;
        MainTabsBinding screen = savedStatusActivity.binding;
        // Both pages share one toolbar, so only the pager's current page may change it.
        if (savedStatusActivity.pagerAdapter.getFragment(screen.viewPager.getCurrentItem()) != this) {
            return;
        }
        boolean selectMode = isSelectionMode();
        int selected = statusAdapter == null ? 0 : statusAdapter.selectedItems.size();
        // The select bar appears only when at least one status is chosen. For example, select mode
        // with 0 chosen shows the "select items" title but no bar.
        boolean showSelectBar = selectMode && selected > 0;
        screen.toolbarLayout.setVisibility(showSelectBar ? View.VISIBLE : View.GONE);
        screen.settingsFrame.setVisibility(showSelectBar ? View.VISIBLE : View.GONE);
        if (statusAdapter != null && !statusAdapter.getData().isEmpty()) {
            screen.homeIcon.setVisibility(View.VISIBLE);
            screen.homeIcon.setImageResource(selectMode ? R.drawable.ic_toolbar_all_select : R.drawable.ic_toolbar_edit);
            screen.searchIcon.setVisibility(selectMode ? View.GONE : View.VISIBLE);
            if (selectMode) {
                // With 3 statuses chosen, the title becomes selected_count filled with "3".
                screen.titleText.setText(selected == 0 ? getString(R.string.select_items) : getString(R.string.selected_count, String.valueOf(selected)));
            } else {
                screen.titleText.setText(R.string.saved_status);
            }
        } else {
            screen.homeIcon.setVisibility(View.GONE);
            screen.searchIcon.setVisibility(View.VISIBLE);
            screen.titleText.setText(R.string.saved_status);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the page always ends select mode, so returning to it starts in normal mode.
        setSelectMode(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The toolbar is redrawn on resume because the other page may have changed it in the
        // meantime.
        updateSelectionUi();
    }
}
