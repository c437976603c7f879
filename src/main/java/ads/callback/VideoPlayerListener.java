package ads.callback;

/**
 * Video player callback interface
 */
public interface VideoPlayerListener {


    // 视频内部错误的监听
    void onError(int what, int extra);

    // 准备完毕
    void onPrepared();

    //缓冲监听
    void onBufferingUpdate(int percent);

    // 这个方法可以进行信息监听
    void onInfo(int what, int extra);

    // Playback completion
    void onCompletion();

    // Playback auto-completion
    void onAutoCompletion();

    // 拖动视频完成
    void onSeekComplete();
    // 视频大小发生改变
    void onVideoSizeChanged();

    // 视频处于播放的状态
    void onVideoResume(boolean resumed);
    // 视频处于暂停的状态
    void onVideoPause();
    // 返回全屏播放
    void onBackFullscreen();

}
