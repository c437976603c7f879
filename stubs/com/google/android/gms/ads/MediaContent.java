// Stand-in for the Google Mobile Ads SDK (play-services-ads, not served here): a native ad's main
// image or video; the placeholder's has no video.
package com.google.android.gms.ads;

import android.graphics.drawable.Drawable;

public interface MediaContent {
    boolean hasVideoContent();

    float getAspectRatio();

    Drawable getMainImage();
}
