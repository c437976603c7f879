/*
 * Saves the chosen deleted-media items for an Rx chain. Each item not yet downloaded is copied
 * into the save folder, marked downloaded, and turned into a file record in the delete-download
 * state. The records are then written in one batch through the app database's dao. The result is
 * false if any copy or the batch write failed.
 */
package app.func;

import androidx.appcompat.widget.i_2;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.db.AppDbHelper;
import app.media.delete.WhatsDeleteMediaFragment;
import app.notify.DownloadFolderObserver;
import io.reactivex.functions.Function;
import whatsapp.scan.whatscan.bean.WhatsDeleteMediaBean;
import whatsapp.scan.whatscan.db.entity.DownloadFileEntity;
import whatsapp.scan.whatscan.util.FileUtils;

// 对选中的已删除媒体执行的操作；kind 2：把还没保存的复制到保存目录并记入文件记录表，全部成功才返回 true
public final class SelectionFunction implements Function<Object, Boolean> {
    public final WhatsDeleteMediaFragment fragment;
    public final List<WhatsDeleteMediaBean> selected;
    public final int kind;

    public SelectionFunction(WhatsDeleteMediaFragment fragment, List<WhatsDeleteMediaBean> selected, int kind) {
        this.fragment = fragment;
        this.selected = selected;
        this.kind = kind;
    }

    @Override
    public Boolean apply(Object unused) {
        String saveDir = DownloadFolderObserver.getSaveDir(fragment.getActivity());
        List<DownloadFileEntity> savedEntities = new ArrayList<>();
        boolean allSaved = true;
        // Items already downloaded are skipped and do not count as failures, so a selection of
        // only saved items returns true without touching the database.
        for (WhatsDeleteMediaBean bean : selected) {
            if (bean.downloaded) {
                continue;
            }
            File file = new File(saveDir, bean.name);
            // The copy must also leave a file at saveDir/name. If copyFile reports success but no
            // file of that name exists, the item still counts as failed.
            if (FileUtils.copyFile(bean.media.filePath, saveDir) && file.exists()) {
                // The flag is set before the batch write, so the item stays marked even if that
                // write returns false.
                bean.downloaded = true;
                DownloadFileEntity entity = DownloadFileEntity.createFromFile(file, bean.media.downloadUrl, DownloadFileEntity.FROM_DELETE);
                entity.extendInt1 = DownloadFileEntity.DELETE_STATE_DOWNLOAD;
                savedEntities.add(entity);
            } else {
                allSaved = false;
            }
        }
        // An empty batch skips the dao call. The &= keeps an earlier copy failure false even when
        // the write succeeds.
        if (!savedEntities.isEmpty()) {
            allSaved &= ((i_2) AppDbHelper.getInstance(fragment.getActivity()).getDao()).h(savedEntities);
        }
        return allSaved;
    }
}
