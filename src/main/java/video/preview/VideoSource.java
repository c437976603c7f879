package video.preview;

import android.content.Context;
import android.net.Uri;
import android.os.Parcelable;

public interface VideoSource extends Parcelable {
    Uri getFileUriPath(Context context);

    String getVideoPreviewName();
}
