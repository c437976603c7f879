// Stand-in for GSYVideoPlayer's GSYMediaPlayerListener (GSYVideoPlayer is not served): the player view that holds
// the ExoPlayer of player.VideoPlayerManager; the manager reports the ExoPlayer's events to it.
package com.shuyu.gsyvideoplayer.listener;

public interface GSYMediaPlayerListener {
    void onVideoPause();

    void onVideoResume(boolean seek);

    void onPrepared();

    void onPlayingChanged(boolean playing);

    void onAutoCompletion();

    void onError();

    void onReleased();
}
