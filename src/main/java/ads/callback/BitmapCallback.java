/*
 * Callback that receives a bitmap once loading has produced it.
 */
package ads.callback;

import android.graphics.Bitmap;

public interface BitmapCallback {

    void onBitmapLoaded(Bitmap bitmap);
}
