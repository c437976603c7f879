package filecopy;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.i_2;

import app.db.AppDbHelper;
import app.rx.schedulers.RxSchedulers;
import app.web.FileDownloadSubscriber;
import app.web.FileOpenSubscriber;
import app.web.WebBridge;
import io.reactivex.Observable;
import whatsapp.scan.whatscan.db.entity.DownloadFileEntity;
import whatsapp.web.whatscan.whatsweb.qrscan.R;

/**
 * Runs on the main thread once a downloaded file is saved: the download dialog tells so, the file is
 * recorded among the downloads (the file name the page gave is kept as its source, the key it is looked up
 * by) and the result goes on to {@link FileOpenSubscriber}, which opens the file.
 */
public final class FileCopyRunnable implements Runnable {
    public final FileDownloadSubscriber subscriber;
    public final File file;
    public final String mimeType;

    public FileCopyRunnable(FileDownloadSubscriber subscriber, File file, String mimeType) {
        this.subscriber = subscriber;
        this.file = file;
        this.mimeType = mimeType;
    }

    @Override
    public void run() {
        WebBridge bridge = subscriber.host;
        if (bridge.dialog instanceof AlertDialog && bridge.dialog.isShowing()) {
            ((AlertDialog) bridge.dialog).setMessage(bridge.activity.getString(R.string.download_success));
        }
        DownloadFileEntity entity = DownloadFileEntity.createFromFile(file, subscriber.fileName, DownloadFileEntity.FROM_DOWNLOAD);
        if (mimeType != null && mimeType.startsWith("image/")) {
            entity.fileType = DownloadFileEntity.FILE_TYPE_IMG;
        } else if (mimeType != null && mimeType.startsWith("video/")) {
            entity.fileType = DownloadFileEntity.FILE_TYPE_VIDEO;
        }
        List<DownloadFileEntity> records = new ArrayList<>();
        records.add(entity);
        i_2 dao = (i_2) AppDbHelper.getInstance(bridge.activity).getDao();
        RxSchedulers.subscribeIoMain(Observable.fromCallable(() -> (Object) dao.h(records)))
                .subscribe(new FileOpenSubscriber(bridge, file));
    }
}
