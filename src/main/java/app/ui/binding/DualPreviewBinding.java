/*
 * Holds a FrameLayout root and two previews named left and right, each with an image and a text
 * view, plus a frame for the left one. The constructor stores the views in the order given, and
 * getRoot hands back the root frame.
 */
package app.ui.binding;

import viewbinding.ViewBinder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

public final class DualPreviewBinding implements ViewBinder {
    public final FrameLayout rootFrame;
    public final FrameLayout leftFrame;
    public final ImageView leftImage;
    public final ImageView rightImage;
    public final TextView leftText;
    public final TextView rightText;

    public DualPreviewBinding(FrameLayout root, FrameLayout leftFrame, ImageView leftImage, ImageView rightImage, TextView leftText, TextView rightText) {
        this.rootFrame = root;
        this.leftFrame = leftFrame;
        this.leftImage = leftImage;
        this.rightImage = rightImage;
        this.leftText = leftText;
        this.rightText = rightText;
    }

    @Override
    public View getRoot() {
        return this.rootFrame;
    }
}
