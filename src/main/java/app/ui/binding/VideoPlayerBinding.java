/*
 * Holds the views of a video player screen: a FrameLayout root, title and duration texts, two
 * ConstraintLayout control areas, a SeekBar, a cover ImageView and a SampleCoverVideo player. Code
 * that drives playback reaches all of them through the final fields, and getRoot returns the
 * FrameLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import viewbinding.ViewBinder;
import whatsapp.scan.whatscan.ui.activity.video.SampleCoverVideo;

public final class VideoPlayerBinding implements ViewBinder {
    @NonNull
    public final FrameLayout root;

    @NonNull
    public final TextView title;

    @NonNull
    public final ConstraintLayout controls;

    @NonNull
    public final ConstraintLayout bottomBar;

    @NonNull
    public final SeekBar seekBar;

    @NonNull
    public final ImageView cover;

    @NonNull
    public final TextView duration;

    @NonNull
    public final SampleCoverVideo player;

    /**
     * controls and bottomBar are both ConstraintLayouts in the third and fourth slots, and title
     * and duration are both TextViews, so swapped arguments still compile but bind the wrong
     * views.
     */
    public VideoPlayerBinding(
            @NonNull FrameLayout root,
            @NonNull TextView title,
            @NonNull ConstraintLayout controls,
            @NonNull ConstraintLayout bottomBar,
            @NonNull SeekBar seekBar,
            @NonNull ImageView cover,
            @NonNull TextView duration,
            @NonNull SampleCoverVideo player) {
        this.root = root;
        this.title = title;
        this.controls = controls;
        this.bottomBar = bottomBar;
        this.seekBar = seekBar;
        this.cover = cover;
        this.duration = duration;
        this.player = player;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
