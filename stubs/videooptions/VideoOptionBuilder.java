// Stand-in for GSYVideoPlayer's GSYVideoOptionBuilder (GSYVideoPlayer is not served), under the name the app's code
// gives it: gathers a player view's options and hands them to it in build(). Touch, cache, rotation, landscape lock,
// full-screen and control-bar options are kept as plain state: the player view here has no gestures, cache, own
// control bar or full screen.
package videooptions;

import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import listeners.StateUiListener;
import listeners.VideoProgressListener;

public class VideoOptionBuilder {
    public boolean isTouchWiget = true;
    public String url;
    public String videoTitle;
    public boolean cacheWithPlay;
    public boolean rotateViewAuto = true;
    public boolean lockLand;
    public int dismissControlTime;
    public String playTag = "";
    public boolean showFullAnimation;
    public boolean needLockFull;
    public int playPosition = -1;
    public StateUiListener stateUiListener;
    public VideoProgressListener videoProgressListener;
    public VideoAllCallBack videoAllCallBack;

    public VideoOptionBuilder setIsTouchWiget(boolean isTouchWiget) {
        this.isTouchWiget = isTouchWiget;
        return this;
    }

    public VideoOptionBuilder setUrl(String url) {
        this.url = url;
        return this;
    }

    public VideoOptionBuilder setVideoTitle(String videoTitle) {
        this.videoTitle = videoTitle;
        return this;
    }

    public VideoOptionBuilder setCacheWithPlay(boolean cacheWithPlay) {
        this.cacheWithPlay = cacheWithPlay;
        return this;
    }

    public VideoOptionBuilder setRotateViewAuto(boolean rotateViewAuto) {
        this.rotateViewAuto = rotateViewAuto;
        return this;
    }

    public VideoOptionBuilder setLockLand(boolean lockLand) {
        this.lockLand = lockLand;
        return this;
    }

    public VideoOptionBuilder setDismissControlTime(int dismissControlTime) {
        this.dismissControlTime = dismissControlTime;
        return this;
    }

    public VideoOptionBuilder setPlayTag(String playTag) {
        this.playTag = playTag;
        return this;
    }

    public VideoOptionBuilder setShowFullAnimation(boolean showFullAnimation) {
        this.showFullAnimation = showFullAnimation;
        return this;
    }

    public VideoOptionBuilder setNeedLockFull(boolean needLockFull) {
        this.needLockFull = needLockFull;
        return this;
    }

    public VideoOptionBuilder setPlayPosition(int playPosition) {
        this.playPosition = playPosition;
        return this;
    }

    public VideoOptionBuilder setGSYStateUiListener(StateUiListener stateUiListener) {
        this.stateUiListener = stateUiListener;
        return this;
    }

    public VideoOptionBuilder setGSYVideoProgressListener(VideoProgressListener videoProgressListener) {
        this.videoProgressListener = videoProgressListener;
        return this;
    }

    public VideoOptionBuilder setVideoAllCallBack(VideoAllCallBack videoAllCallBack) {
        this.videoAllCallBack = videoAllCallBack;
        return this;
    }

    public void build(StandardGSYVideoPlayer player) {
        player.playTag = playTag;
        player.playPosition = playPosition;
        player.stateUiListener = stateUiListener;
        player.videoProgressListener = videoProgressListener;
        player.videoAllCallBack = videoAllCallBack;
        // Only the url and title reach setUp here, whereas the library's build passes the cache
        // flag along with them, so a player set up through this builder never plays through the
        // cache.
        player.setUp(url, videoTitle);
    }
}
