package savedfiles;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import viewbinding.ViewBinder;

import app.base.HolderBindingFragment;
import app.contract.PresenterView;
import app.savedfiles.presenter.BaseSavedFilesPresenter;
import app.savedfiles.presenter.DocumentSavedFilesPresenter;
import app.savedfiles.presenter.ImageSavedFilesPresenter;
import app.savedfiles.presenter.VideoSavedFilesPresenter;
import app.ui.binding.RecyclerFrameBinding;
import databinding.ActivitySavedFilesBinding;
import mvp.ViewHost;
import views.ViewUtils;

import whatsapp.scan.whatscan.ui.activity.savedfiles.SavedFilesActivity;
import whatsapp.scan.whatscan.ui.adapter.SaveFilesAdapter;
import whatsapp.web.whatscan.whatsweb.qrscan.R;

/**
 * One tab of the saved files screen (images, videos or documents, by its position argument): the list of the
 * files saved from WhatsApp Web, with a select mode for deleting and sharing several at once.
 */
public class SavedFilesFragment extends HolderBindingFragment<RecyclerFrameBinding> implements ViewHost, PresenterView {

    public static final String KEY_POSITION = "position";

    public BaseSavedFilesPresenter presenter;
    public SaveFilesAdapter adapter;

    @Override
    public ViewBinder createBinding(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_saved_files, null, false);
        int id = R.id.cl_root;
        ConstraintLayout content = (ConstraintLayout) ViewUtils.findChildViewById(view, R.id.cl_root);
        if (content != null) {
            id = R.id.recycler_view;
            RecyclerView recycler = (RecyclerView) ViewUtils.findChildViewById(view, R.id.recycler_view);
            if (recycler != null) {
                return new RecyclerFrameBinding((FrameLayout) view, content, recycler);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public View getStateView() {
        return binding.content;
    }

    @Override
    public void initViews(Bundle bundle) {
        Bundle arguments = getArguments();
        int position = arguments != null ? arguments.getInt(KEY_POSITION, 0) : 0;
        if (position == 0) {
            presenter = new ImageSavedFilesPresenter(this);
        } else if (position == 1) {
            presenter = new VideoSavedFilesPresenter(this);
        } else {
            presenter = new DocumentSavedFilesPresenter(this);
        }
        presenter.init();
    }

    /** The first time the tab shows: its files are loaded. */
    @Override
    public void onFirstVisible() {
        presenter.loadFiles();
    }

    /** Each later return to the tab loads its files again (a preview may have deleted one). */
    @Override
    public void onResume() {
        boolean shownBefore = initialized;
        super.onResume();
        if (shownBefore) {
            presenter.loadFiles();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (isSelectMode()) {
            setSelectMode(false);
        }
    }

    public boolean isSelectMode() {
        return presenter != null && presenter.selectionMode;
    }

    @Override
    public void setSelectMode(boolean selectMode) {
        presenter.setSelectMode(selectMode);
    }

    /** An item was selected or unselected. */
    public void onSelectionChanged() {
        updateSelectionViews();
    }

    /** All items were selected or unselected at once. */
    public void refreshSelection() {
        updateSelectionViews();
    }

    /** A file was deleted from the list: an empty list leaves select mode and shows the empty state. */
    public void onFileDeleted() {
        if (adapter != null && adapter.getData().isEmpty()) {
            showEmptyState();
            presenter.setSelectMode(false);
        } else {
            updateSelectionViews();
        }
    }

    /** The screen's title, its action icon and its delete and share bar follow the current tab's select mode. */
    public void updateSelectionViews() {
        FragmentActivity activity = getActivity();
        if (!(activity instanceof SavedFilesActivity) || !isResumed()) {
            return;
        }
        ActivitySavedFilesBinding screen = (ActivitySavedFilesBinding) ((SavedFilesActivity) activity).binding;
        boolean selectMode = isSelectMode();
        boolean hasFiles = adapter != null && !adapter.getData().isEmpty();
        screen.header.actionIcon.setVisibility(hasFiles ? View.VISIBLE : View.GONE);
        screen.header.actionIcon.setImageResource(selectMode ? R.drawable.ic_toolbar_all_select : R.drawable.ic_toolbar_edit);
        if (selectMode) {
            int count = adapter != null ? adapter.selectedEntities.size() : 0;
            screen.header.titleText.setText(count == 0 ? activity.getString(R.string.select_items)
                    : activity.getString(R.string.selected_count, String.valueOf(count)));
        } else {
            screen.header.titleText.setText(R.string.saved_files);
        }
        screen.llBottom.setVisibility(selectMode ? View.VISIBLE : View.GONE);
        screen.viewPager.setUserInputEnabled(!selectMode);
    }
}
