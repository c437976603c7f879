// Stand-in for GSYVideoPlayer's GSYVideoViewBridge (GSYVideoPlayer is not served): what a player view asks of the
// manager that plays its video (player.VideoPlayerManager); only the members the app calls.
package com.shuyu.gsyvideoplayer.video.base;

public interface GSYVideoViewBridge {
    int getPlayPosition();

    boolean isPlaying();

    void seekTo(long position);
}
