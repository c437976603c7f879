package app.adapter;

import databinding.SeekBarBinding;

import strings.StringDecoder;
import whatsapp.scan.whatscan.ui.adapter.WhatsDeleteMediaListAdapter;
import whatsapp.scan.whatscan.util.AppLogger;
import whatsapp.scan.whatscan.util.AudioPlayer;
import whatsapp.scan.whatscan.util.SystemUtils;
import whatsapp.web.whatscan.whatsweb.qrscan.R;

/* 视频进度 */
public class VideoPlaybackCallback implements AudioPlayer.PlaybackListener {
    public final WhatsDeleteMediaListAdapter adapter;
    public final SeekBarBinding binding;
    public final int position;

    public VideoPlaybackCallback(WhatsDeleteMediaListAdapter adapter, SeekBarBinding binding, int position) {
        this.adapter = adapter;
        this.binding = binding;
        this.position = position;
    }

    @Override
    public void onAttach() {
        binding.seekBar.setProgress(0);
        binding.currentTimeText.setText(StringDecoder.decode("", ""));
        binding.durationText.setText(SystemUtils.formatDuration(position));
        binding.playButton.setImageResource(R.drawable.ic_video_play);
        binding.seekBar.setEnabled(false);
    }

    @Override
    public void onPrepared() {
        binding.playButton.setImageResource(R.drawable.ic_video_stop);
    }

    @Override
    public void onStart() {
        binding.playButton.setImageResource(R.drawable.ic_video_play);
    }

    @Override
    public void onLoading() {
        binding.playButton.setImageResource(R.drawable.ic_video_stop);
    }

    @Override
    public void onPause() {
        binding.playButton.setImageResource(R.drawable.ic_video_play);
        binding.seekBar.setEnabled(true);
    }

    @Override
    public void onError2(Throwable e) {
    }

    @Override
    public void onCompletion() {
        binding.playButton.setImageResource(R.drawable.ic_video_play);
        binding.seekBar.setProgress(0);
        binding.currentTimeText.setText(StringDecoder.decode("", ""));
        binding.seekBar.setEnabled(false);
    }

    @Override
    public void onProgress(int currentPosition, int duration) {
        if (duration <= 0) {
            duration = 0;
        }
        if (currentPosition <= 0) {
            currentPosition = 0;
        }
        binding.seekBar.setEnabled(true);
        binding.playButton.setImageResource(R.drawable.ic_video_stop);
        /* adapter.selectAll 标记表示进度条正在被手动拖动,
        用手动拖动调整进度要避免自动播放进度干扰*/
        if (!adapter.selectAll) {
            binding.seekBar.setProgress(currentPosition);
        }
        AppLogger.logDebug(StringDecoder.decode("", "") + duration + StringDecoder.decode("", "") + currentPosition);
        binding.currentTimeText.setText(SystemUtils.formatDuration(currentPosition));
        binding.durationText.setText(SystemUtils.formatDuration(duration));
    }
}
