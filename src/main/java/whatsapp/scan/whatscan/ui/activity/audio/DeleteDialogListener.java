/*
 * Handles the confirm button of a delete dialog for two screens, chosen by kind. Kind 0 comes from
 * the audio preview: owner is an ActionDispatcher whose target is the activity, and payload is the
 * current fragment. For a WhatsDeleteMediaBean source, it stops the player if that item is
 * playing, deletes the item's download record and file through DownloadFileUtils, and reports to
 * DeleteResultObserver. Any other kind passes the payload and index to the video screen's
 * OnMediaActionListener.
 */
package whatsapp.scan.whatscan.ui.activity.audio;

import android.content.DialogInterface;

import java.util.ArrayList;

import app.dispatch2.ActionDispatcher;
import video.preview.VideoSource;
import app.rx.schedulers.RxSchedulers;
import whatsapp.scan.whatscan.bean.WhatsDeleteMediaBean;
import whatsapp.scan.whatscan.db.entity.DownloadFileEntity;
import whatsapp.scan.whatscan.ui.activity.video.VideoPreviewActivity;
import whatsapp.scan.whatscan.util.AudioPlayer;
import whatsapp.scan.whatscan.util.DownloadFileUtils;

public final class DeleteDialogListener implements DialogInterface.OnClickListener {
    public final Object owner;
    public final Object payload;
    public final int index; // Only used by the VideoPreviewActivity branch

    public final int kind; // 0 = AudioPreviewActivity, otherwise VideoPreviewActivity


    public DeleteDialogListener(Object owner, Object payload, int index, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
        this.index = index;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.kind) {
            case 0: {
                // A null owner makes either branch do nothing.
                AudioPreviewActivity.PreviewCallback callback = (AudioPreviewActivity.PreviewCallback) this.owner;
                AudioPreviewFragment fragment = (AudioPreviewFragment) this.payload;
                String extra = AudioPreviewActivity.EXTRA_POSITION;
                if (callback != null) {
                    VideoSource media = fragment.source;
                    // Relies on the owner being the ActionDispatcher built by the audio delete
                    // action; its target is the activity that hosts the pager.
                    AudioPreviewActivity thisActivity = (AudioPreviewActivity) ((ActionDispatcher) callback).target;
                    // Sources of other types are not deleted here.
                    if (media instanceof WhatsDeleteMediaBean) {
                        ArrayList<DownloadFileEntity> entities = new ArrayList<>();
                        entities.add(((WhatsDeleteMediaBean) media).downloadFileEntity);
                        // Stop playback if the audio being deleted is playing
                        if (AudioPlayer.getInstance().isPlayingKey(media.getVideoPreviewName())) {
                            AudioPlayer player = AudioPlayer.getInstance();
                            // With no player instance there is nothing to stop; after stopping,
                            // the dispatcher notifies registered listeners.
                            if (player.mediaPlayer != null) {
                                player.mediaPlayer.stop();
                                player.dispatcher.notifyStopped();
                            }
                        }
                        // A one-element list, deleted on the scheduler set up by
                        // subscribeWithError for this activity.
                        RxSchedulers.subscribeWithError(
                                DownloadFileUtils.deleteFiles(thisActivity, entities),
                                thisActivity
                        ).subscribe(new DeleteResultObserver(thisActivity));
                    }
                }
                break;
            }
            default: {
                VideoPreviewActivity.OnMediaActionListener callback = (VideoPreviewActivity.OnMediaActionListener) this.owner;
                VideoSource media = (VideoSource) this.payload;
                int index = this.index;
                String extra = VideoPreviewActivity.EXTRA_POSITION;

                if (callback != null) {
                    callback.onMediaAction(media, index);
                }
                break;
            }
        }
    }
}
