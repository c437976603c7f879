// Stand-in for GSYVideoPlayer's GSYVideoProgressListener (GSYVideoPlayer is not served), under the name the app's
// code gives it: told the progress while a video plays (percentages, then milliseconds).
package listeners;

public interface VideoProgressListener {
    default void onProgress(long progress, long secProgress, long currentPosition, long duration) {
    }
}
