package confirm;

import java.util.ArrayList;

import app.preview.DeletePreviewObserver;
import app.rx.schedulers.RxSchedulers;
import video.preview.VideoSource;
import whatsapp.scan.whatscan.db.entity.DownloadFileEntity;
import whatsapp.scan.whatscan.ui.activity.image.ImagePreviewActivity;
import whatsapp.scan.whatscan.util.DownloadFileUtils;

/**
 * The confirmed delete of the image preview of saved files (source 101, {@code kind} 10): deletes the shown
 * file and its record, then the preview drops the page.
 */
public final class DeleteConfirmCallback implements ImagePreviewActivity.ConfirmCallback {
    public final ImagePreviewActivity activity;
    public final int kind;

    public DeleteConfirmCallback(ImagePreviewActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onItemConfirmed(VideoSource media, int currentPosition) {
        if (!(media instanceof DownloadFileEntity)) {
            return;
        }
        ArrayList<DownloadFileEntity> entities = new ArrayList<>();
        entities.add((DownloadFileEntity) media);
        RxSchedulers.subscribeWithError(DownloadFileUtils.deleteFiles(activity, entities), activity)
                .subscribe(new DeletePreviewObserver(activity, currentPosition));
    }
}
