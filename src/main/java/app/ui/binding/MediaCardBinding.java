package app.ui.binding;

import viewbinding.ViewBinder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

public final class MediaCardBinding implements ViewBinder {
    public final FrameLayout rootView;
    public final FrameLayout mediaFrame;
    public final ImageView mediaImage;
    public final LinearLayoutCompat infoLayout;
    public final TextView infoText;

    public MediaCardBinding(FrameLayout root, FrameLayout mediaFrame, ImageView mediaImage, LinearLayoutCompat infoLayout, TextView infoText) {
        this.rootView = root;
        this.mediaFrame = mediaFrame;
        this.mediaImage = mediaImage;
        this.infoLayout = infoLayout;
        this.infoText = infoText;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
