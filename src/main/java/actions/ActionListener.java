package actions;

import java.util.ArrayList;

import app.rx.schedulers.RxSchedulers;
import video.preview.RemoveVideoObserver;
import video.preview.VideoSource;
import whatsapp.scan.whatscan.bean.WhatsDeleteMediaBean;
import whatsapp.scan.whatscan.db.entity.DownloadFileEntity;
import whatsapp.scan.whatscan.ui.activity.video.VideoPreviewActivity;
import whatsapp.scan.whatscan.util.DownloadFileUtils;

/**
 * The confirmed delete of the video preview of recovered (deleted) media (action 104, {@code kind} 13):
 * deletes the kept file and its record, then the preview drops the page.
 */
public final class ActionListener implements VideoPreviewActivity.OnMediaActionListener {
    public final VideoPreviewActivity activity;
    public final int kind;

    public ActionListener(VideoPreviewActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onMediaAction(VideoSource media, int index) {
        if (!(media instanceof WhatsDeleteMediaBean)) {
            return;
        }
        ArrayList<DownloadFileEntity> entities = new ArrayList<>();
        entities.add(((WhatsDeleteMediaBean) media).downloadFileEntity);
        RxSchedulers.subscribeWithError(DownloadFileUtils.deleteFiles(activity, entities), activity)
                .subscribe(new RemoveVideoObserver(activity, index));
    }
}
