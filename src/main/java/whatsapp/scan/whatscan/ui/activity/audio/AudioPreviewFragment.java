/*
 * Keeps a play/pause icon, a seek bar and elapsed/total time labels for one audio item in step
 * with the shared AudioPlayer singleton. initViews reads a VideoSource from the arguments. When
 * that source is a WhatsDeleteMediaBean, it reads the file's duration as the seek bar maximum and
 * wires a SeekListener, a lifecycle observer and a PlayPauseClickListener. The player's state
 * changes arrive through the listener field, whose callbacks redraw the icon, the bar and the
 * labels. Two flags are shared with the helper classes: seeking is set by SeekListener while the
 * thumb is held, and wasPlaying is set by PlayPauseClickListener and read by onResume.
 */
package whatsapp.scan.whatscan.ui.activity.audio;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import views.ViewUtils;
import viewbinding.ViewBinder;
import app.base.BaseBindingFragment;
import video.preview.VideoSource;
import app.ui.binding.SeekPlayerBinding;
import app.login.ClickDispatcher;

import strings.StringDecoder;

import whatsapp.scan.whatscan.bean.WhatsDeleteMediaBean;
import whatsapp.scan.whatscan.ui.handler.HandlerController;
import whatsapp.scan.whatscan.util.AudioPlayer;
import whatsapp.scan.whatscan.util.SystemUtils;
import whatsapp.web.whatscan.whatsweb.qrscan.R;

public class AudioPreviewFragment extends BaseBindingFragment<SeekPlayerBinding> implements HandlerController.Callback {
    public static final int FLAG_NONE = 0;
    /**
     * Length read from the media file in initViews. It is the seek bar maximum, and onAttach shows
     * it as the total time before the player reports its own total.
     */
    public int duration;
    public boolean seeking = false;
    public VideoSource source;
    /**
     * Player callbacks that only touch views through binding. They assume the binding is still
     * alive when the player calls them.
     */
    public AudioPlayer.PlaybackListener listener = new AudioPlayer.PlaybackListener() {
        @Override
        public void onLoading() {
            ((SeekPlayerBinding) AudioPreviewFragment.this.binding).playIcon.setImageResource(R.drawable.ic_video_stop);
        }

        @Override
        public void onError2(Throwable throwable) {
        }

        @Override
        public void onStart() {
            ((SeekPlayerBinding) AudioPreviewFragment.this.binding).playIcon.setImageResource(R.drawable.ic_video_play);
        }

        // Pausing leaves the bar enabled, so the user can still drag to a new position while
        // paused.
        @Override
        public void onPause() {
            ((SeekPlayerBinding) AudioPreviewFragment.this.binding).playIcon.setImageResource(R.drawable.ic_video_play);
            ((SeekPlayerBinding) AudioPreviewFragment.this.binding).progressSeek.setEnabled(true);
        }

        @Override
        public void onPrepared() {
            ((SeekPlayerBinding) AudioPreviewFragment.this.binding).playIcon.setImageResource(R.drawable.ic_video_stop);
        }

        // Resets to the idle state: bar at zero and disabled, elapsed label cleared, total label
        // taken from the duration read in initViews.
        @Override
        public void onAttach() {
            ((SeekPlayerBinding) AudioPreviewFragment.this.binding).progressSeek.setProgress(0);
            ((SeekPlayerBinding) AudioPreviewFragment.this.binding).elapsedText.setText(StringDecoder.decode("", ""));
            ((SeekPlayerBinding) AudioPreviewFragment.this.binding).durationText.setText(SystemUtils.formatDuration(AudioPreviewFragment.this.duration));
            ((SeekPlayerBinding) AudioPreviewFragment.this.binding).playIcon.setImageResource(R.drawable.ic_video_play);
            ((SeekPlayerBinding) AudioPreviewFragment.this.binding).progressSeek.setEnabled(false);
        }

        // Returns to the start and disables the bar; the next onProgress call enables it again.
        @Override
        public void onCompletion() {
            ((SeekPlayerBinding) AudioPreviewFragment.this.binding).playIcon.setImageResource(R.drawable.ic_video_play);
            ((SeekPlayerBinding) AudioPreviewFragment.this.binding).progressSeek.setProgress(0);
            ((SeekPlayerBinding) AudioPreviewFragment.this.binding).elapsedText.setText(StringDecoder.decode("", ""));
            ((SeekPlayerBinding) AudioPreviewFragment.this.binding).progressSeek.setEnabled(false);
        }

        @Override
        public void onProgress(int current, int total) {
            // Negative positions are clamped to zero and a non-positive total shows as zero; for
            // example onProgress(-5, 0) formats both labels from 0.
            int position = current;
            int length = 0;
            if (position <= 0) {
                position = 0;
            }
            if (total > 0) {
                length = total;
            }
            ((SeekPlayerBinding) AudioPreviewFragment.this.binding).progressSeek.setEnabled(true);
            ((SeekPlayerBinding) AudioPreviewFragment.this.binding).playIcon.setImageResource(R.drawable.ic_video_stop);
            // While the user drags, the bar is not moved, so the thumb does not jump back under
            // the finger; the elapsed label still follows the player.
            if (!AudioPreviewFragment.this.seeking) {
                ((SeekPlayerBinding) AudioPreviewFragment.this.binding).progressSeek.setProgress(position);
            }
            ((SeekPlayerBinding) AudioPreviewFragment.this.binding).elapsedText.setText(SystemUtils.formatDuration(position));
            ((SeekPlayerBinding) AudioPreviewFragment.this.binding).durationText.setText(SystemUtils.formatDuration(length));
        }
    };
    /**
     * True when the user tapped the icon while this item was playing. onResume reads it so that
     * audio the user stopped is not started again.
     */
    public boolean wasPlaying = false;

    /**
     * HandlerController callbacks that show or hide the play icon.
     */
    @Override
    public void onTimerChanged() {
        ((SeekPlayerBinding) this.binding).playIcon.setVisibility(View.VISIBLE);
    }

    @Override
    public void onRestart() {
        ((SeekPlayerBinding) this.binding).playIcon.setVisibility(View.GONE);
    }

    @Override
    public void initViews(Bundle bundle) {
        // Without arguments, source stays null; onResume and the play icon then do nothing.
        Bundle args = getArguments();
        if (args != null) {
            this.source = (VideoSource) args.getParcelable(StringDecoder.decode("", ""));
        }
        ((SeekPlayerBinding) this.binding).rootFrame.setOnClickListener(new ClickDispatcher(this, 2));
        // Only a WhatsDeleteMediaBean gets the seek bar maximum, the listeners and the observer.
        // For any other source the bar is mirrored for right-to-left layouts but otherwise left
        // unwired.
        if (this.source instanceof WhatsDeleteMediaBean) {
            WhatsDeleteMediaBean bean = (WhatsDeleteMediaBean) this.source;
            this.duration = SystemUtils.getVideoDuration(bean.media.filePath);
            ((SeekPlayerBinding) this.binding).progressSeek.setMax(this.duration);
            ((SeekPlayerBinding) this.binding).progressSeek.setOnSeekBarChangeListener(new SeekListener(this, bean));
            getLifecycle().addObserver(new AudioPreviewObserver(this, bean));
            ((SeekPlayerBinding) this.binding).playIcon.setOnClickListener(new PlayPauseClickListener(this));
        }
        ((SeekPlayerBinding) this.binding).progressSeek.setScaleX(SystemUtils.isRtl(getContext()) ? -1.0f : 1.0f);
    }

    @Override
    public void onFirstVisible() {
    }

    @Override
    public ViewBinder createBinding(LayoutInflater layoutInflater) {
        // Looks up each required child in turn. id always holds the view being sought, so the
        // exception names the first missing one.
        View view = layoutInflater.inflate(R.layout.fragment_audio_preview, null, false);
        int id = R.id.current;
        TextView textView = (TextView) ViewUtils.findChildViewById(view, R.id.current);
        if (textView != null) {
            id = R.id.iv_play_or_pause;
            AppCompatImageView appCompatImageView = (AppCompatImageView) ViewUtils.findChildViewById(view, R.id.iv_play_or_pause);
            if (appCompatImageView != null) {
                id = R.id.layout_bottom;
                ConstraintLayout constraintLayout = (ConstraintLayout) ViewUtils.findChildViewById(view, R.id.layout_bottom);
                if (constraintLayout != null) {
                    id = R.id.progress;
                    SeekBar seekBar = (SeekBar) ViewUtils.findChildViewById(view, R.id.progress);
                    if (seekBar != null) {
                        id = R.id.total;
                        TextView textView2 = (TextView) ViewUtils.findChildViewById(view, R.id.total);
                        if (textView2 != null) {
                            return new SeekPlayerBinding((FrameLayout) view, textView, appCompatImageView, constraintLayout, seekBar, textView2);
                        }
                    }
                }
            }
        }
        // Reached only when one of the five child views is absent from the inflated layout.
        throw new NullPointerException(StringDecoder.decode("", "").concat(view.getResources().getResourceName(id)));
    }

    @Override
    public void onResume() {
        super.onResume();
        VideoSource videoSource = this.source;
        // Starts playback on resume unless the user had stopped it or the player is already
        // playing this item's key; this keeps the track from restarting on every resume.
        if (videoSource != null && !this.wasPlaying && !AudioPlayer.getInstance().isPlayingKey(this.source.getVideoPreviewName())) {
            AudioPlayer.getInstance().play(videoSource.getVideoPreviewName(), this.source.getFileUriPath(getActivity()));
        }
    }
}
