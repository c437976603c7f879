/*
 * Contract that launches a camera app to save a picture to a caller-supplied Uri and reports only
 * whether it succeeded.
 */
package app.result.contract;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract.SynchronousResult;
import android.net.Uri;

public class TakePictureContract extends ResultContract {

    @Override 
    public Intent createIntent(Context context, Object obj) {
        // "output" is MediaStore.EXTRA_OUTPUT, so the image is written to this Uri.
        return new Intent("android.media.action.IMAGE_CAPTURE").putExtra("output", (Uri) obj);
    }

    @Override
    public SynchronousResult getSynchronousResult(Context context, Object obj) {
        return null;
    }

    @Override
    public Object parseResult(int resultCode, Intent intent) {
        // True only for RESULT_OK (-1); the returned Intent is ignored.
        return Boolean.valueOf(resultCode == -1);
    }
}
