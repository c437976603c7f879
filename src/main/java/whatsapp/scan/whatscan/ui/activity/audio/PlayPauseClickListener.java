/*
 * Handles taps on the audio preview's play icon after DebouncedClickListener has filtered out
 * rapid repeats. It records whether the item was playing, then hands the item's key and file path
 * to AudioPlayer.
 */
package whatsapp.scan.whatscan.ui.activity.audio;

import android.view.View;

import whatsapp.scan.whatscan.util.AudioPlayer;
import whatsapp.scan.whatscan.util.DebouncedClickListener;

public class PlayPauseClickListener extends DebouncedClickListener {

    public final AudioPreviewFragment fragment;

    public PlayPauseClickListener(AudioPreviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDebouncedClick(View view) {
        AudioPreviewFragment f = fragment;

        if (f.source != null) {
            // The state before the tap is stored so that the fragment's onResume will not start
            // audio the user has just stopped.
            if (AudioPlayer.getInstance().isPlayingKey(f.source.getVideoPreviewName())) {
                f.wasPlaying = true;
            } else {
                f.wasPlaying = false;
            }

            // The same key and path are passed whether or not the item was playing; what happens
            // to an already playing key is decided inside AudioPlayer.
            AudioPlayer.getInstance().play(
                    f.source.getVideoPreviewName(),
                    f.source.getFileUriPath(f.getActivity())
            );
        }
    }
}
