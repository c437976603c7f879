package imaging;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import ads.callback.BitmapCallback;

/** Loads an image from its address (Glide) and hands the bitmap to a callback on the main thread. */
public final class ImageLoader {
    private ImageLoader() {
    }

    /** centerCrop: crop the image to the target's shape. Nothing is handed on when the address is empty or fails. */
    public static void load(Context context, String url, final BitmapCallback callback, boolean centerCrop) {
        if (context == null || TextUtils.isEmpty(url) || callback == null) {
            return;
        }
        RequestBuilder<Bitmap> request = Glide.with(context).asBitmap().load(url);
        if (centerCrop) {
            request = request.centerCrop();
        }
        request.into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                callback.onBitmapLoaded(resource);
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
            }
        });
    }
}
