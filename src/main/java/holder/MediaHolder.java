package holder;

import androidx.lifecycle.MutableLiveData;

import java.util.List;

import video.preview.VideoSource;

/**
 * Hands the list of media to a preview screen: the caller sets it before starting the screen,
 * which takes it in its initViews and clears it.
 */
public final class MediaHolder {
    public static final MutableLiveData<List<VideoSource>> mediaData = new MutableLiveData<>();

    private MediaHolder() {
    }
}
