/*
 * Maps a StatusItem to the result of StatusFileUtils.copyFiles for a one-element list holding that
 * item, with the activity as context; any exception from the copy propagates to the caller.
 */
package app.preview;

import java.util.Collections;

import statusfiles.StatusFileUtils;
import app.func.ThrowingFunction;
import app.keys.StatusItem;
import whatsapp.scan.whatscan.ui.activity.image.ImagePreviewActivity;

public class ImageWrapMapper implements ThrowingFunction {

    public final ImagePreviewActivity activity;

    public ImageWrapMapper(ImagePreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object apply(Object data) throws Exception {
        // Any input that is not a StatusItem fails here with a ClassCastException.
        StatusItem item = (StatusItem) data;
        return StatusFileUtils.copyFiles(activity, Collections.singletonList(item));
    }
}
