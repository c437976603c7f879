package app.adapter;

import android.widget.SeekBar;

import whatsapp.scan.whatscan.bean.WhatsDeleteMediaBean;
import whatsapp.scan.whatscan.ui.adapter.WhatsDeleteMediaListAdapter;
import whatsapp.scan.whatscan.util.AudioPlayer;

/*  语音进度条 */
public class WhatsDeleteSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final WhatsDeleteMediaListAdapter adapter;
    public final WhatsDeleteMediaBean bean;

    public WhatsDeleteSeekListener(WhatsDeleteMediaListAdapter adapter, WhatsDeleteMediaBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {}

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        adapter.selectAll = true;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        adapter.selectAll = false;
        AudioPlayer.getInstance().seekToKey(bean.key, seekBar.getProgress());
    }
}
