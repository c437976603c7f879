/*
 * Base adapter for saved-file rows that holds the select mode and the selectedEntities list shared
 * by its subclasses. Subclasses call selectEntity, deselectEntity, selectOnLongPress and
 * deleteEntity from their row handlers. Selection changes and deletions are reported to callback,
 * which those methods cast to SavedFilesFragment; deleteEntity also needs callback to be a
 * FragmentManagerProvider. setSelectMode rebinds every row so each picks up the new mode.
 */
package whatsapp.scan.whatscan.ui.adapter;

import viewbinding.ViewBinder;

import android.content.Context;

import collections.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

import lifecycle.FragmentManagerProvider;

import app.rx.schedulers.RxSchedulers;

import savedfiles.SavedFilesFragment;

import app.contract.PresenterView;
import mvp.ViewHost;

import whatsapp.scan.whatscan.base.BaseAdapter;
import whatsapp.scan.whatscan.db.entity.DownloadFileEntity;
import whatsapp.scan.whatscan.util.DownloadFileUtils;
import whatsapp.scan.whatscan.util.ToastUtils;
import whatsapp.web.whatscan.whatsweb.qrscan.R;

public abstract class SaveFilesAdapter<P extends ViewBinder> extends BaseAdapter<DownloadFileEntity, P> implements PresenterView {
    public ViewHost callback;
    public boolean selectMode = false;
    /**
     * Holds the entities whose isSelect flag is true; selectEntity keeps it free of duplicates.
     */
    public List<DownloadFileEntity> selectedEntities = new ArrayList<>();

    public SaveFilesAdapter(ViewHost viewHost) {
        this.callback = viewHost;
    }

    @Override
    public void setSelectMode(boolean z) {
        if (z != this.selectMode) {
            this.selectMode = z;
            List<DownloadFileEntity> data = getData();
            // Flags and the list are cleared only when leaving select mode, then all rows are
            // rebound.
            if (CollectionUtils.isNotEmpty(data) && !z) {
                for (DownloadFileEntity downloadFileEntity : data) {
                    downloadFileEntity.isSelect = false;
                }
                this.selectedEntities.clear();
            }
            notifyDataSetChanged();
        }
    }

    public void selectEntity(DownloadFileEntity downloadFileEntity) {
        // An entity already in the list is ignored, and onSelectionChanged is not called for it.
        if (this.selectedEntities.contains(downloadFileEntity)) {
            return;
        }
        this.selectedEntities.add(downloadFileEntity);
        ((SavedFilesFragment) this.callback).onSelectionChanged();
    }

    /**
     * Returns false with no change when select mode is already on. Otherwise it returns true, but
     * only marks the entity selected and asks callback to enter select mode when callback is a
     * PresenterView.
     */
    public boolean selectOnLongPress(DownloadFileEntity downloadFileEntity) {
        if (this.selectMode) {
            return false;
        }
        if (this.callback instanceof PresenterView) {
            downloadFileEntity.isSelect = true;
            selectEntity(downloadFileEntity);
            ((PresenterView) this.callback).setSelectMode(true);
        }
        return true;
    }

    public void deselectEntity(DownloadFileEntity downloadFileEntity) {
        // Null input is ignored; otherwise the entity is removed if present and SavedFilesFragment
        // is told.
        if (downloadFileEntity == null) {
            return;
        }
        this.selectedEntities.remove(downloadFileEntity);
        ((SavedFilesFragment) this.callback).onSelectionChanged();
    }

    /**
     * Deletes one entity by passing a one-item list to deleteFiles. A true result removes the row
     * at the holder's absolute position as read when the result arrives, drops the entity from the
     * selection and calls onFileDeleted. A false result shows the delete_failed toast.
     */
    public void deleteEntity(final BaseAdapter.BaseBindingViewHolder<?> baseBindingViewHolder, final DownloadFileEntity downloadFileEntity) {
        ArrayList<DownloadFileEntity> arrayList = new ArrayList<>();
        arrayList.add(downloadFileEntity);
        RxSchedulers.subscribeWithError(DownloadFileUtils.deleteFiles(this.mContext, arrayList), (FragmentManagerProvider) this.callback).subscribe(new android.support.v4.media.a() {
            @Override
            public void onNext(Object obj) {
                if (((Boolean) obj).booleanValue()) {
                    // The row is removed before deselectEntity, so the deleted entity has left
                    // both the data and the selection before the fragment is told.
                    SaveFilesAdapter.this.remove(baseBindingViewHolder.getAbsoluteAdapterPosition());
                    SaveFilesAdapter.this.deselectEntity(downloadFileEntity);
                    ((SavedFilesFragment) SaveFilesAdapter.this.callback).onFileDeleted();
                    return;
                }
                Context context = SaveFilesAdapter.this.mContext;
                ToastUtils.showToastMessage(context, context.getString(R.string.delete_failed), false);
            }
        });
    }
}
