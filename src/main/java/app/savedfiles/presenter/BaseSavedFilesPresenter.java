/*
 * Loads one type of saved file from the app database on the I/O scheduler and shows the result in
 * the host fragment's RecyclerView on the main thread. The adapter is created on the first
 * successful load through the subclass's createAdapter and reused after that. The selectionMode
 * flag is pushed into that adapter and the fragment's selection views by refreshAdapter.
 * Subclasses supply the file type key, the adapter and the empty-state setup.
 */
package app.savedfiles.presenter;

import androidx.appcompat.widget.i_2;

import java.util.List;
import java.util.Objects;

import app.base.HolderBindingFragment;
import app.ui.binding.RecyclerFrameBinding;
import app.db.AppDao;
import app.db.AppDbHelper;
import savedfiles.SavedFilesFragment;
import handler.NextHandler;
import listener.ErrorListener;
import app.ui.EventAdapter;
import mvp.ViewHost;
import app.rx.schedulers.RxSchedulers;
import collections.CollectionUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.operators.observable.ObservableJust;

import whatsapp.scan.whatscan.MyApp;
import whatsapp.scan.whatscan.ui.adapter.SaveFilesAdapter;
import whatsapp.scan.whatscan.util.AppLogger;
import whatsapp.scan.whatscan.util.ToastUtils;

public abstract class BaseSavedFilesPresenter implements SavedFilesView {
    /**
     * Expected to be a SavedFilesFragment that is also a HolderBindingFragment and a lifecycle
     * provider; the casts below and bindToLifecycle fail otherwise.
     */
    public ViewHost view;
    /**
     * Reset to false when a load returns an empty list.
     */
    public boolean selectionMode;

    public BaseSavedFilesPresenter(ViewHost fragment) {
        this.view = fragment;
    }

    @Override
    public void setSelectMode(boolean selectionMode) {
        // The flag is stored before the refresh so the adapter reads the new value.
        this.selectionMode = selectionMode;
        refreshAdapter();
    }

    public void loadFiles() {
        AppDao dao = AppDbHelper.getInstance(MyApp.instance).getDao();
        String fileType = getFileType();
        // The DAO is cast to i_2, the type the mapping step is built with.
        i_2 daoImpl = (i_2) dao;
        // A null key fails here at once with a NullPointerException, before any stream exists.
        Objects.requireNonNull(fileType, "The item is null");
        // The key is emitted once and mapped on the I/O pool; the error and next hooks then run on
        // the main thread, ahead of the subscriber below.
        new ObservableJust<>(fileType).map(new EventAdapter(daoImpl, 12))
                .subscribeOn(RxSchedulers.ioScheduler())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(new ErrorListener(view, 16))
                .doOnNext(new NextHandler(view, 9))
                .compose(RxSchedulers.bindToLifecycle(view))
                .subscribe(new android.support.v4.media.a() {
                    @Override
                    public void onError(Throwable throwable) {
                        AppLogger.logError(throwable);
                        // The error is logged and then shown as a toast with its toString() text.
                        ToastUtils.showToastMessage(((HolderBindingFragment) BaseSavedFilesPresenter.this.view).getActivity(), throwable.toString(), false);
                    }

                    @Override
                    public void onNext(Object o) {
                        // The mapping step is expected to produce a List; anything else fails this
                        // cast.
                        List list = (List) o;
                        SavedFilesFragment fragment = (SavedFilesFragment) BaseSavedFilesPresenter.this.view;
                        // The adapter and the recycler's layout are set up only once, on the first
                        // successful load.
                        if (fragment.adapter == null) {
                            fragment.adapter = fragment.presenter.createAdapter(((RecyclerFrameBinding) fragment.binding).recycler);
                            ((RecyclerFrameBinding) fragment.binding).recycler.setAdapter(fragment.adapter);
                        }
                        // The whole list is replaced on each load.
                        fragment.adapter.setNewData(list);
                        // With nothing to select, an empty result also leaves selection mode
                        // before the refresh.
                        if (list.isEmpty()) {
                            ((HolderBindingFragment) BaseSavedFilesPresenter.this.view).showEmptyState();
                            selectionMode = false;
                            refreshAdapter();
                        } else {
                            refreshAdapter();
                        }
                    }
                });
    }

    public void refreshAdapter() {
        SavedFilesFragment fragment = (SavedFilesFragment) view;
        SaveFilesAdapter adapter = fragment.adapter;
        // No adapter exists until the first load finishes, so only the flag is kept until then.
        if (adapter != null) {
            adapter.setSelectMode(selectionMode);
        }
        fragment.updateSelectionViews();
    }

    /**
     * Key passed to the database query; it must not be null.
     */
    public abstract String getFileType();
}
