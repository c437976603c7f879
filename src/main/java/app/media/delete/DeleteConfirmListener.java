/*
 * Runs when the user confirms deletion in the dialog. It collects the file entity of each selected
 * bean. If the shared AudioPlayer is playing one of them, it stops playback and signals
 * completion. It then starts DownloadFileUtils.deleteFiles with the fragment handling errors, and
 * passes the Boolean result and the same selection list to DeleteCompletionObserver.
 */
package app.media.delete;

import android.content.DialogInterface;
import android.media.MediaPlayer;

import java.util.ArrayList;
import java.util.List;

import app.rx.schedulers.RxSchedulers;
import whatsapp.scan.whatscan.bean.WhatsDeleteMediaBean;
import whatsapp.scan.whatscan.db.entity.DownloadFileEntity;
import whatsapp.scan.whatscan.util.AudioPlayer;
import whatsapp.scan.whatscan.util.DownloadFileUtils;

public final class DeleteConfirmListener implements DialogInterface.OnClickListener {
    public final WhatsDeleteMediaFragment fragment;
    public final List selected;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        WhatsDeleteMediaFragment fragment = this.fragment;
        List selected = this.selected;
        ArrayList<DownloadFileEntity> list = new ArrayList<>();
        for (WhatsDeleteMediaBean bean : (List<WhatsDeleteMediaBean>) selected) {
            list.add(bean.fileEntity);
            // Stop playback of a deleted item that is currently playing
            if (AudioPlayer.getInstance().isPlayingKey(bean.previewName)) {
                AudioPlayer player = AudioPlayer.getInstance();
                MediaPlayer mediaPlayer = player.mediaPlayer;
                // The entity was already added above, so continue only skips the playback step for
                // this bean.
                if (mediaPlayer == null) {
                    continue;
                }
                mediaPlayer.stop();
                // MediaPlayer.stop does not fire the completion callback, so the dispatcher is
                // notified directly.
                player.dispatcher.onCompletion();
            }
        }
        // The selection list is passed on as is, so DeleteCompletionObserver empties the very list
        // the adapter holds.
        RxSchedulers.subscribeWithError(DownloadFileUtils.deleteFiles(fragment.getActivity(), list), fragment)
                .subscribe(new DeleteCompletionObserver(fragment, selected));
    }

    public DeleteConfirmListener(WhatsDeleteMediaFragment fragment, List selected) {
        this.fragment = fragment;
        this.selected = selected;
    }
}
