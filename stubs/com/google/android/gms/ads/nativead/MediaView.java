// Stand-in for the Google Mobile Ads SDK (play-services-ads, not served here): shows a native ad's
// main image (the placeholder's media has none, so it stays empty).
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.android.gms.ads.MediaContent;

public final class MediaView extends FrameLayout {
    private ImageView.ScaleType scaleType = ImageView.ScaleType.CENTER_CROP;

    public MediaView(Context context) {
        super(context);
    }

    public void setImageScaleType(ImageView.ScaleType scaleType) {
        this.scaleType = scaleType;
    }

    public void setMediaContent(MediaContent content) {
        removeAllViews();
        Drawable image = content == null ? null : content.getMainImage();
        if (image != null) {
            ImageView view = new ImageView(getContext());
            view.setScaleType(scaleType);
            view.setImageDrawable(image);
            addView(view);
        }
    }
}
