/*
 * Connects seek bar drags to AudioPlayer. While the thumb is held, it sets the fragment's seeking
 * flag so that progress callbacks leave the bar alone. On release it seeks the player to the
 * chosen position, using the bean's preview name as the key.
 */
package whatsapp.scan.whatscan.ui.activity.audio;

import android.widget.SeekBar;

import whatsapp.scan.whatscan.bean.WhatsDeleteMediaBean;
import whatsapp.scan.whatscan.util.AudioPlayer;

public class SeekListener implements SeekBar.OnSeekBarChangeListener {

    public final WhatsDeleteMediaBean bean;
    public final AudioPreviewFragment fragment;

    public SeekListener(AudioPreviewFragment fragment, WhatsDeleteMediaBean bean) {
        this.fragment = fragment;
        this.bean = bean;
    }

    /**
     * Live changes are ignored, so a drag produces a single seek on release instead of one per
     * step.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // no-op
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        fragment.seeking = true;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        fragment.seeking = false;
        // The flag is cleared first so that progress updates resume driving the bar after the
        // seek.
        AudioPlayer.getInstance()
                .seekToKey(bean.previewName, seekBar.getProgress());
    }
}
