package adapter.pangle.reward

import ads.callback.BitmapCallback
import android.graphics.Bitmap
import android.widget.ImageView

/** Puts the Pangle native ad's icon in its view, unless the ad was dropped meanwhile. */
class NativeIconLoadCallback(
    private val loader: NativeAdLoader,
    private val iconView: ImageView?,
) : BitmapCallback {
    override fun onBitmapLoaded(bitmap: Bitmap) {
        if (loader.nativeAd != null) {
            iconView?.setImageBitmap(bitmap)
        }
    }
}
