/*
 * Bundles a player's FrameLayout root with its elapsed and duration text views, a play icon and a
 * SeekBar, so other code reaches them through fields.
 */
package app.ui.binding;

import viewbinding.ViewBinder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class SeekPlayerBinding implements ViewBinder {
    public final FrameLayout rootFrame;
    public final TextView elapsedText;
    public final AppCompatImageView playIcon;
    public final SeekBar progressSeek;
    public final TextView durationText;

    /**
     * elapsedText is the second argument and durationText the last. Both are TextViews, so
     * swapping them at the call site still compiles and shows each time in the wrong place.
     */
    public SeekPlayerBinding(FrameLayout root, TextView elapsedText, AppCompatImageView playIcon, ConstraintLayout controlRow, SeekBar progressSeek, TextView durationText) {
        this.rootFrame = root;
        this.elapsedText = elapsedText;
        this.playIcon = playIcon;
        this.progressSeek = progressSeek;
        this.durationText = durationText;
    }

    @Override
    public View getRoot() {
        return this.rootFrame;
    }
}
