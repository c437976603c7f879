/*
 * Runs when the delete dialog is confirmed. It copies the selection and hands the copy to
 * DownloadFileUtils.deleteFiles through RxSchedulers.subscribeWithError. On the result it warns if
 * deleting failed, leaves select mode and asks the fragment's presenter to reload the list.
 */
package fragment;

import android.content.Context;
import android.content.DialogInterface;

import java.util.ArrayList;
import java.util.List;

import app.rx.schedulers.RxSchedulers;
import savedfiles.SavedFilesFragment;

import whatsapp.scan.whatscan.db.entity.DownloadFileEntity;
import whatsapp.scan.whatscan.ui.activity.savedfiles.SavedFilesActivity;
import whatsapp.scan.whatscan.util.DownloadFileUtils;
import whatsapp.scan.whatscan.util.ToastUtils;
import whatsapp.web.whatscan.whatsweb.qrscan.R;

/** The saved files screen's delete dialog confirmed (case 0): deletes the selected files and reloads the tab. */
public final class SavedFilesAction implements DialogInterface.OnClickListener {
    public final SavedFilesActivity activity;
    public final List<DownloadFileEntity> selected;
    public final SavedFilesFragment fragment;
    public final int kind;

    public SavedFilesAction(SavedFilesActivity activity, List<DownloadFileEntity> selected, SavedFilesFragment fragment, int kind) {
        this.activity = activity;
        this.selected = selected;
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // A copy taken at the click, so the delete works on the selection as it was then, even if
        // the screen's selection list changes while the delete runs.
        List<DownloadFileEntity> files = new ArrayList<>(selected);
        RxSchedulers.subscribeWithError(DownloadFileUtils.deleteFiles(activity, files), activity)
                .subscribe(new android.support.v4.media.a() {
                    @Override
                    public void onNext(Object obj) {
                        // A false result shows the failure toast. In both cases the list is
                        // reloaded afterwards, so files that were removed disappear either way.
                        if (!((Boolean) obj).booleanValue()) {
                            Context context = activity;
                            ToastUtils.showToastMessage(context, context.getString(R.string.delete_failed), false);
                        }
                        fragment.setSelectMode(false);
                        fragment.presenter.loadFiles();
                    }
                });
    }
}
