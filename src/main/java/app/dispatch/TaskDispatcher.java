package app.dispatch;

import java.util.ArrayList;

import app.rx.schedulers.RxSchedulers;
import video.preview.ClearVideoObserver;
import video.preview.VideoSource;
import whatsapp.scan.whatscan.db.entity.DownloadFileEntity;
import whatsapp.scan.whatscan.ui.activity.video.VideoPreviewActivity;
import whatsapp.scan.whatscan.util.DownloadFileUtils;

/**
 * The confirmed delete of the video preview of saved files (action 101, {@code kind} 8): deletes the shown
 * file and its record, then the preview drops the page.
 */
public final class TaskDispatcher implements VideoPreviewActivity.OnMediaActionListener {
    public final VideoPreviewActivity activity;
    public final int kind;

    public TaskDispatcher(VideoPreviewActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onMediaAction(VideoSource media, int index) {
        if (!(media instanceof DownloadFileEntity)) {
            return;
        }
        ArrayList<DownloadFileEntity> entities = new ArrayList<>();
        entities.add((DownloadFileEntity) media);
        RxSchedulers.subscribeWithError(DownloadFileUtils.deleteFiles(activity, entities), activity)
                .subscribe(new ClearVideoObserver(activity, index));
    }
}
