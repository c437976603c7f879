// Stand-in for GSYVideoPlayer's StandardGSYVideoPlayer (GSYVideoPlayer is not served): a FrameLayout holding a
// TextureView that the one ExoPlayer of player.VideoPlayerManager draws into, a thumb view shown until the video
// plays, and a title text view. It plays the url it is set up with, pauses and resumes, reports its states, its
// progress and its steps to the listeners the options builder (videooptions.VideoOptionBuilder) gives it. Full
// screen is a plain flag: nothing enters it here.
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.listener.GSYMediaPlayerListener;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoViewBridge;

import listeners.StateUiListener;
import listeners.VideoProgressListener;
import player.VideoPlayerManager;

/**
 * Plays its url through the one shared manager, which draws into this view's own TextureView, and
 * keeps a state that hides the thumb once the video plays; it reports each state, the progress
 * every half second and the steps to its listeners. Unlike GSYVideoPlayer's class, it draws no
 * controls or progress bar and never enters full screen, and setUp takes no cache flag.
 */
public class StandardGSYVideoPlayer extends FrameLayout implements GSYMediaPlayerListener {
    /**
     * There is no buffering state here, and pause, completion and error take 3, 4 and 5, unlike
     * GSYVideoPlayer's 5, 6 and 7.
     */
    public static final int STATE_NORMAL = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PLAYING = 2;
    public static final int STATE_PAUSE = 3;
    public static final int STATE_AUTO_COMPLETE = 4;
    public static final int STATE_ERROR = 5;

    public TextureView textureView;
    public TextView titleTextView;
    public View thumbImageView;
    public String url;
    public String title;
    public String playTag = "";
    public int playPosition = -1;
    public int currentState = STATE_NORMAL;
    public boolean ifCurrentIsFullscreen = false;
    public StateUiListener stateUiListener;
    public VideoProgressListener videoProgressListener;
    public VideoAllCallBack videoAllCallBack;

    // Reports the progress every half second while the video plays.
    public final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            if (currentState != STATE_PLAYING || !isCurrentPlayer()) {
                return;
            }
            if (videoProgressListener != null) {
                VideoPlayerManager manager = VideoPlayerManager.getInstance();
                long position = manager.getCurrentPosition();
                long duration = manager.getDuration();
                long progress = duration > 0 ? position * 100 / duration : 0;
                long secProgress = duration > 0 ? manager.getBufferedPosition() * 100 / duration : 0;
                videoProgressListener.onProgress(progress, secProgress, position, duration);
            }
            postDelayed(this, 500);
        }
    };

    public StandardGSYVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init(context);
    }

    public void init(Context context) {
        textureView = new TextureView(context);
        addView(textureView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        titleTextView = new TextView(context);
        titleTextView.setVisibility(View.GONE);
        addView(titleTextView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
    }

    public void setUp(String url, String title) {
        this.url = url;
        this.title = title;
        titleTextView.setText(title);
    }

    // The view shown over the video until it plays (a cover image).
    public void setThumbImageView(View view) {
        if (thumbImageView != null) {
            removeView(thumbImageView);
        }
        thumbImageView = view;
        addView(view, 1, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    /**
     * Always this view here; GSYVideoPlayer returns the full-screen player while one is shown.
     */
    public StandardGSYVideoPlayer getCurrentPlayer() {
        return this;
    }

    public TextView getTitleTextView() {
        return titleTextView;
    }

    public boolean isIfCurrentIsFullscreen() {
        return ifCurrentIsFullscreen;
    }

    public GSYVideoViewBridge getGSYVideoManager() {
        return VideoPlayerManager.getInstance();
    }

    public boolean isCurrentPlayer() {
        return VideoPlayerManager.getInstance().listener() == this;
    }

    public long getDuration() {
        return isCurrentPlayer() ? VideoPlayerManager.getInstance().getDuration() : 0;
    }

    // Plays the url from the start in this view.
    public void startPlayLogic() {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        VideoPlayerManager.getInstance().play(this, textureView, url, playPosition, playTag);
        setState(STATE_PREPARING);
    }

    // The start icon: starts the video, or pauses or resumes it.
    public void clickStartIcon() {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (!isCurrentPlayer() || currentState == STATE_NORMAL || currentState == STATE_ERROR
                || currentState == STATE_AUTO_COMPLETE) {
            if (videoAllCallBack != null) {
                videoAllCallBack.onPlayEvent(url, title, this);
            }
            startPlayLogic();
        } else if (currentState == STATE_PLAYING) {
            onVideoPause();
        } else if (currentState == STATE_PAUSE) {
            onVideoResume(false);
        }
    }

    public void setState(int state) {
        currentState = state;
        if (thumbImageView != null) {
            boolean showThumb = state == STATE_NORMAL || state == STATE_PREPARING || state == STATE_ERROR;
            thumbImageView.setVisibility(showThumb ? View.VISIBLE : View.GONE);
        }
        if (stateUiListener != null) {
            stateUiListener.onStateChanged(state);
        }
    }

    @Override
    public void onVideoPause() {
        if (isCurrentPlayer() && (currentState == STATE_PLAYING || currentState == STATE_PREPARING)) {
            VideoPlayerManager.getInstance().pause();
            setState(STATE_PAUSE);
        }
    }

    // The ExoPlayer goes on from where it was paused, so there is nothing to seek.
    @Override
    public void onVideoResume(boolean seek) {
        if (isCurrentPlayer() && currentState == STATE_PAUSE) {
            VideoPlayerManager.getInstance().resume();
            setState(STATE_PLAYING);
        }
    }

    @Override
    public void onPrepared() {
        if (videoAllCallBack != null) {
            videoAllCallBack.onTitleChanged(url, title, this);
        }
    }

    @Override
    public void onPlayingChanged(boolean playing) {
        if (playing) {
            setState(STATE_PLAYING);
            removeCallbacks(progressTask);
            post(progressTask);
        }
        if (videoAllCallBack != null) {
            videoAllCallBack.onPlaybackToggled(url, title, this);
        }
    }

    @Override
    public void onAutoCompletion() {
        setState(STATE_AUTO_COMPLETE);
    }

    @Override
    public void onError() {
        setState(STATE_ERROR);
    }

    @Override
    public void onReleased() {
        removeCallbacks(progressTask);
        setState(STATE_NORMAL);
    }
}
