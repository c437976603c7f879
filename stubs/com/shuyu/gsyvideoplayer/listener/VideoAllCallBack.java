// Stand-in for GSYVideoPlayer's VideoAllCallBack (GSYVideoPlayer is not served), with the names the app's code gives
// its steps; each step does nothing unless overridden. Arguments: the url, then the title and the player view.
package com.shuyu.gsyvideoplayer.listener;

public interface VideoAllCallBack {
    // Full screen entered or left (nothing enters full screen here).
    default void onFullscreenChanged(String url, Object... objects) {
    }

    // The video is prepared: its title is known.
    default void onTitleChanged(String url, Object... objects) {
    }

    // The start icon was clicked and playing starts.
    default void onPlayEvent(String url, Object... objects) {
    }

    // Playing started or stopped.
    default void onPlaybackToggled(String url, Object... objects) {
    }
}
