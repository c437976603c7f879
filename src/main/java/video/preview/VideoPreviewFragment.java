/*
 * Shows one video as a page of the preview pager. createBinding inflates and checks the layout,
 * and initViews reads the video and its page index from the arguments, configures the player, and
 * wires the cover button and the seek bar. The page index is used both as the play tag and as the
 * play position, and callbacks compare it with the shared video manager's position so that only
 * the page currently playing reacts. onTimerChanged shows the cover, bottom bar and controls, and
 * onRestart, which onPause also calls, hides them.
 */
package video.preview;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.shuyu.gsyvideoplayer.video.base.GSYVideoViewBridge;

import app.base.BaseBindingFragment;
import app.ui.binding.VideoPlayerBinding;
import listeners.StateUiListener;
import listeners.VideoProgressListener;
import app.io.AdOverlayHandler;
import strings.StringDecoder;
import videooptions.VideoOptionBuilder;
import viewbinding.ViewBinder;
import views.ViewUtils;

import whatsapp.scan.whatscan.ui.activity.video.SampleCoverVideo;
import whatsapp.scan.whatscan.ui.activity.video.VideoPreviewActivity;
import whatsapp.scan.whatscan.ui.handler.HandlerController;
import whatsapp.scan.whatscan.util.AppLogger;
import whatsapp.scan.whatscan.util.SystemUtils;
import whatsapp.web.whatscan.whatsweb.qrscan.R;

public class VideoPreviewFragment extends BaseBindingFragment<VideoPlayerBinding> implements HandlerController.Callback {

    /**
     * Stays null when the arguments are missing; initViews then stops early and onResume does
     * nothing.
     */
    public VideoSource videoSource;
    /**
     * Compared with the video manager's play position to decide whether this page owns playback.
     */
    public int playPosition = 0;
    public VideoOptionBuilder player;
    /**
     * Set when a drag starts and cleared after the seek is applied, but only when a video manager
     * exists.
     */
    public boolean isSeeking = false;
    public boolean isFullscreen = false;
    public boolean isPendingPlay = false;
    /**
     * -1 means no target is stored; the paused fullscreen branch of onStopTrackingTouch writes the
     * computed position here instead of seeking.
     */
    public long seekTarget = -1L; // 目标 seek 位置（ms）
    public HandlerController handlerController;

    @Override
    public ViewBinder createBinding(LayoutInflater inflater) {
        // Each required child is looked up in turn while id tracks the one being checked, so a
        // failure reports the first missing view.
        View inflate = inflater.inflate(R.layout.item_video_preview, null, false);
        int id = R.id.current;
        TextView textView = (TextView) ViewUtils.findChildViewById(inflate, R.id.current);
        if (textView != null) {
            id = R.id.fl_bottom;
            ConstraintLayout constraintLayout = (ConstraintLayout) ViewUtils.findChildViewById(inflate, R.id.fl_bottom);
            if (constraintLayout != null) {
                id = R.id.layout_bottom;
                ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewUtils.findChildViewById(inflate, R.id.layout_bottom);
                if (constraintLayout2 != null) {
                    id = R.id.progress;
                    SeekBar seekBar = (SeekBar) ViewUtils.findChildViewById(inflate, R.id.progress);
                    if (seekBar != null) {
                        id = com.google.ads.mediation.pangle.R.id.start;
                        ImageView imageView = (ImageView) ViewUtils.findChildViewById(inflate, com.google.ads.mediation.pangle.R.id.start);
                        if (imageView != null) {
                            id = R.id.total;
                            TextView textView2 = (TextView) ViewUtils.findChildViewById(inflate, R.id.total);
                            if (textView2 != null) {
                                id = R.id.video_item_player;
                                SampleCoverVideo sampleCoverVideo = (SampleCoverVideo) ViewUtils.findChildViewById(inflate, R.id.video_item_player);
                                if (sampleCoverVideo != null) {
                                    return new VideoPlayerBinding((FrameLayout) inflate, textView, constraintLayout, constraintLayout2, seekBar, imageView, textView2, sampleCoverVideo);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the resource name of that view's id is
        // appended to the message.
        throw new NullPointerException(StringDecoder.decode("", "").concat(inflate.getResources().getResourceName(id)));
    }


    /**
     * Hides the cover, bottom bar and control row; onPause calls this, so a paused page shows no
     * controls.
     */
    @Override
    public void onRestart() {
        binding.cover.setVisibility(View.GONE);
        binding.bottomBar.setVisibility(View.GONE);
        binding.controls.setVisibility(View.GONE);

    }

    public static final int NO_POSITION = 0;

    @Override
    public void onFirstVisible() {

    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // Assumes the host is a VideoPreviewActivity, and every page uses that activity's single
        // controller.
        VideoPreviewActivity activity = (VideoPreviewActivity) getActivity();
        handlerController = activity.handlerController;
        boolean isRtl = SystemUtils.isRtl(activity);
        // Mirrors the seek bar in right-to-left layouts so progress runs in reading direction.
        binding.seekBar.setScaleX(isRtl ? -1f : 1f);

        Bundle args = getArguments();
        // Without arguments or a video, the player and listeners are never set up.
        if (args == null) return;
        videoSource = args.getParcelable(StringDecoder.decode("", ""));
        playPosition = args.getInt(StringDecoder.decode("", ""), 0);
        if (videoSource == null)
            return;
        // Progress is a percentage from 0 to 100, converted to milliseconds when a drag ends.
        binding.seekBar.setMax(100);
        player = new VideoOptionBuilder();
        binding.player.setControllerView(videoSource);
        String url = videoSource.getFileUriPath(getContext()).toString();
        String title = videoSource.getVideoPreviewName();
        // 自定义参数配置（链式调用）
        player
                .setIsTouchWiget(false) // 禁用触摸控件
                .setUrl(url)
                .setVideoTitle(title)
                .setCacheWithPlay(false) // 是否边播边缓存
                .setRotateViewAuto(false) // 是否自动旋转
                .setLockLand(true) // 是否锁定横屏
                .setDismissControlTime(3000) // 控制栏自动隐藏时间（毫秒）
                .setPlayTag(playPosition + "") // 播放标识
                .setShowFullAnimation(true) // 全屏动画
                .setNeedLockFull(true) // 全屏时是否允许锁定屏幕
                .setPlayPosition(playPosition) // 记录播放位置
                .setGSYStateUiListener(new StateUiListener() {
                })
                .setGSYVideoProgressListener(new VideoProgressListener() {
                })
                .setVideoAllCallBack(new AdOverlayHandler() {
                    @Override
                    public void onFullscreenChanged(String x2, Object... x3) {
                        binding.player.isIfCurrentIsFullscreen();
                    }

                    @Override
                    public void onTitleChanged(String url, Object... objects) {
                        // The first extra argument must be a String, or the cast throws.
                        binding.player.getCurrentPlayer().getTitleTextView().setText((String) objects[0]);
                    }

                    @Override
                    public void onPlayEvent(String s, Object... objects) {

                    }

                    // 仅当前页的播放器切换控制栏状态
                    @Override
                    public void onPlaybackToggled(String s, Object... objects) {
                        // The shared manager reports events for every page, so the method returns
                        // unless its play position equals this page's index.
                        int playPosition1 = binding.player.getGSYVideoManager().getPlayPosition();
                        if ((playPosition1) != playPosition) return;
                        boolean paused = !binding.player.getGSYVideoManager().isPlaying();
                        // Before the controller is ready, pausing stops its timer and playing
                        // starts it; once it is ready, message 1 is removed and then re-sent, so
                        // at most one message from this path waits in the queue.
                        if (!handlerController.ready) {
                            if (paused) {
                                handlerController.stopTimer();
                            } else {
                                handlerController.startTimer();
                            }
                        } else {
                            handlerController.handler.removeMessages(1);
                            handlerController.handler.sendEmptyMessage(1);
                        }
                    }
                })
                                .build(binding.player);

        binding.cover.setOnClickListener(v ->
                {

         // After toggling, a pending play is recorded only when nothing is playing and the page is
         // not fullscreen; otherwise the flag is cleared.
         binding.player.clickStartIcon();
           if (!binding.player.getGSYVideoManager().isPlaying() && !isFullscreen) isPendingPlay = true;
         else isPendingPlay = false;
                });


        // Seekbar 控制逻辑
        binding.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                isSeeking = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                long duration = binding.player.getDuration();
                GSYVideoViewBridge player = binding.player.getGSYVideoManager();
                if (player != null) {
                    try {
                        // The int progress is multiplied by the long duration, so the arithmetic
                        // is done in long and does not overflow; for example, progress 25 on an
                        // 80000 ms video gives 20000 ms.
                        long newSeekPosition = seekBar.getProgress() * duration / 100;
                        // While playing, seek directly; when paused in fullscreen, start playback
                        // and store the target; when paused otherwise, seek the paused player.
                        if (player.isPlaying()) {
                            binding.player.getGSYVideoManager().seekTo(newSeekPosition);
                        } else {
                            if (isFullscreen) {
                                if (isFullscreen) {
                                    binding.player.startPlayLogic();
                                    seekTarget = newSeekPosition;
                                }
                            } else {
                                binding.player.getGSYVideoManager().seekTo(newSeekPosition);
                            }
                        }
                    } catch (Exception e) {
                        // Errors from seeking or starting are only logged, and isSeeking is still
                        // reset afterwards.
                        AppLogger.logError(e);
                    }
                    isSeeking = false;
                }
            }
        });


    }

    /**
     * isStop true sets the stop drawable on the cover; false sets the play drawable.
     */
    public static void setPlayIcon(final VideoPreviewFragment target, boolean isStop) {
        target.binding.cover.setImageResource(isStop ? R.drawable.ic_video_stop : R.drawable.ic_video_play);
    }

    @Override
    public void onPause() {
        super.onPause();
        onRestart();


    }

    @Override
    public void onResume() {
        super.onResume();
        if (videoSource == null) return;
        // Controls reappear on resume only for the page that the shared manager is playing.
        int playPosition1 = binding.player.getGSYVideoManager().getPlayPosition();
        if (playPosition1 == playPosition)
            onTimerChanged();

    }

        @Override
        public void onTimerChanged () {
            binding.cover.setVisibility(View.VISIBLE);
            binding.bottomBar.setVisibility(View.VISIBLE);
            binding.controls.setVisibility(View.VISIBLE);
        }
    }
