package removal;

import java.util.ArrayList;

import app.preview.DeleteImageTask;
import app.rx.schedulers.RxSchedulers;
import video.preview.VideoSource;
import whatsapp.scan.whatscan.bean.WhatsDeleteMediaBean;
import whatsapp.scan.whatscan.db.entity.DownloadFileEntity;
import whatsapp.scan.whatscan.ui.activity.image.ImagePreviewActivity;
import whatsapp.scan.whatscan.util.DownloadFileUtils;

/**
 * The confirmed delete of the image preview of recovered (deleted) media (source 104, {@code kind} 11):
 * deletes the kept file and its record, then the preview drops the page.
 */
public final class RemoveItemCallback implements ImagePreviewActivity.ConfirmCallback {
    public final ImagePreviewActivity activity;
    public final int kind;

    public RemoveItemCallback(ImagePreviewActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onItemConfirmed(VideoSource media, int currentPosition) {
        if (!(media instanceof WhatsDeleteMediaBean)) {
            return;
        }
        ArrayList<DownloadFileEntity> entities = new ArrayList<>();
        entities.add(((WhatsDeleteMediaBean) media).downloadFileEntity);
        RxSchedulers.subscribeWithError(DownloadFileUtils.deleteFiles(activity, entities), activity)
                .subscribe(new DeleteImageTask(activity, currentPosition));
    }
}
