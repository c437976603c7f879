/*
 * Holds the views of a media player row: play, select, share and download buttons, an end icon, a
 * shadow layer, the seek bar, and text views for the current time, total duration and date. The
 * constructor keeps them in final fields, and getRoot returns the outer ConstraintLayout kept in
 * root.
 */
package databinding;

import viewbinding.ViewBinder;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import whatsapp.scan.whatscan.view.RoundRectImageView;

public final class SeekBarBinding implements ViewBinder {
    public final ConstraintLayout root;

    public final AppCompatImageView downloadButton;

    public final AppCompatImageView endIcon;

    public final AppCompatImageView playButton;

    public final AppCompatImageView selectButton;

    public final RoundRectImageView shadowView;

    public final AppCompatImageView shareButton;

    public final AppCompatSeekBar seekBar;

    public final AppCompatTextView currentTimeText;

    public final AppCompatTextView dateText;

    public final AppCompatTextView durationText;

    /**
     * rootView is stored in the field named root. The five image-view parameters share one type
     * and the three text-view parameters share another, so swapped arguments still compile;
     * positions must match this signature exactly.
     */
    public SeekBarBinding(ConstraintLayout rootView, AppCompatImageView downloadButton, AppCompatImageView endIcon, AppCompatImageView playButton, AppCompatImageView selectButton, RoundRectImageView shadowView, AppCompatImageView shareButton, ConstraintLayout contentLayout, AppCompatSeekBar seekBar, AppCompatTextView currentTimeText, AppCompatTextView dateText, AppCompatTextView durationText) {
        this.root = rootView;
        this.downloadButton = downloadButton;
        this.endIcon = endIcon;
        this.playButton = playButton;
        this.selectButton = selectButton;
        this.shadowView = shadowView;
        this.shareButton = shareButton;
        this.seekBar = seekBar;
        this.currentTimeText = currentTimeText;
        this.dateText = dateText;
        this.durationText = durationText;
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}
