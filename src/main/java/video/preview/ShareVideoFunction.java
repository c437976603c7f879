/*
 * Turns an incoming StatusItem into the result of StatusFileUtils.copyFiles for a one-element list
 * holding only that item, passing the activity along; any exception from the copy propagates out
 * of apply.
 */
package video.preview;

import java.util.Collections;

import app.func.ThrowingFunction;
import app.keys.StatusItem;

import statusfiles.StatusFileUtils;

import whatsapp.scan.whatscan.ui.activity.video.VideoPreviewActivity;

public class ShareVideoFunction implements ThrowingFunction {

    public final VideoPreviewActivity activity;

    public ShareVideoFunction(VideoPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object apply(Object o) throws Exception {
        StatusItem source = (StatusItem) o;
        return StatusFileUtils.copyFiles(activity, Collections.singletonList(source));
    }
}
