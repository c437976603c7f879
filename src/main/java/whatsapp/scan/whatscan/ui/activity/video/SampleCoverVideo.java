/*
 * A StandardGSYVideoPlayer that shows a cover image loaded with Glide from the video's own file
 * URI until playback starts.
 */
package whatsapp.scan.whatscan.ui.activity.video;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import video.preview.VideoSource;

public class SampleCoverVideo extends StandardGSYVideoPlayer {
    public ImageView coverImage;

    public SampleCoverVideo(Context context) {
        super(context);
    }

    public SampleCoverVideo(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    // Shows the video's first frame as the cover until it plays.
    public void setControllerView(VideoSource videoSource) {
        // The cover view is created and handed to the player only once; later calls reuse it and
        // only load a new image into it.
        if (this.coverImage == null) {
            this.coverImage = new ImageView(getContext());
            this.coverImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
            setThumbImageView(this.coverImage);
        }
        Glide.with(getContext()).load(videoSource.getFileUriPath(getContext())).into(this.coverImage);
    }
}
