// Stand-in for GSYVideoPlayer's GSYVideoManager (GSYVideoPlayer is not served), under the name the app's code gives
// it: the one ExoPlayer (2.19.1) that plays the video of one player view at a time. index and key are the play
// position and play tag of the player view that holds it; listener() is that view.
package player;

import android.content.Context;
import android.view.TextureView;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.shuyu.gsyvideoplayer.listener.GSYMediaPlayerListener;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoViewBridge;

public class VideoPlayerManager implements GSYVideoViewBridge, Player.Listener {
    public static VideoPlayerManager instance;

    public int index = -1;
    public String key = "";
    public ExoPlayer exoPlayer;
    public GSYMediaPlayerListener listener;
    public boolean prepared;

    public static synchronized VideoPlayerManager getInstance() {
        if (instance == null) {
            instance = new VideoPlayerManager();
        }
        return instance;
    }

    // Nothing enters full screen here, so a back press is taken only if the current view were in it.
    public static boolean handleBackPress(Context context) {
        GSYMediaPlayerListener current = getInstance().listener;
        return current instanceof StandardGSYVideoPlayer && ((StandardGSYVideoPlayer) current).isIfCurrentIsFullscreen();
    }

    public static void release() {
        VideoPlayerManager manager = getInstance();
        GSYMediaPlayerListener current = manager.listener;
        manager.listener = null;
        manager.index = -1;
        manager.key = "";
        if (manager.exoPlayer != null) {
            manager.exoPlayer.release();
            manager.exoPlayer = null;
        }
        if (current != null) {
            current.onReleased();
        }
    }

    public GSYMediaPlayerListener listener() {
        return listener;
    }

    // Hands the ExoPlayer to the given view, drawing into its texture view, and plays the url from the start.
    public void play(GSYMediaPlayerListener view, TextureView textureView, String url, int playPosition, String playTag) {
        GSYMediaPlayerListener previous = listener;
        listener = view;
        index = playPosition;
        key = playTag;
        if (exoPlayer == null) {
            exoPlayer = new ExoPlayer.Builder(textureView.getContext().getApplicationContext()).build();
            exoPlayer.addListener(this);
        }
        if (previous != null && previous != view) {
            previous.onReleased();
        }
        prepared = false;
        exoPlayer.setVideoTextureView(textureView);
        exoPlayer.setMediaItem(MediaItem.fromUri(url));
        exoPlayer.prepare();
        exoPlayer.setPlayWhenReady(true);
    }

    public void pause() {
        if (exoPlayer != null) {
            exoPlayer.pause();
        }
    }

    public void resume() {
        if (exoPlayer != null) {
            exoPlayer.play();
        }
    }

    public long getCurrentPosition() {
        return exoPlayer == null ? 0 : exoPlayer.getCurrentPosition();
    }

    public long getBufferedPosition() {
        return exoPlayer == null ? 0 : exoPlayer.getBufferedPosition();
    }

    public long getDuration() {
        if (exoPlayer == null || exoPlayer.getDuration() == C.TIME_UNSET) {
            return 0;
        }
        return exoPlayer.getDuration();
    }

    @Override
    public int getPlayPosition() {
        return index;
    }

    @Override
    public boolean isPlaying() {
        return exoPlayer != null && exoPlayer.isPlaying();
    }

    @Override
    public void seekTo(long position) {
        if (exoPlayer != null) {
            exoPlayer.seekTo(position);
        }
    }

    @Override
    public void onPlaybackStateChanged(int playbackState) {
        if (listener == null) {
            return;
        }
        if (playbackState == Player.STATE_READY && !prepared) {
            prepared = true;
            listener.onPrepared();
        } else if (playbackState == Player.STATE_ENDED) {
            listener.onAutoCompletion();
        }
    }

    @Override
    public void onIsPlayingChanged(boolean isPlaying) {
        if (listener != null) {
            listener.onPlayingChanged(isPlaying);
        }
    }

    @Override
    public void onPlayerError(PlaybackException error) {
        if (listener != null) {
            listener.onError();
        }
    }
}
