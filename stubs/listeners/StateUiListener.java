// Stand-in for GSYVideoPlayer's GSYStateUiListener (GSYVideoPlayer is not served), under the name the app's code
// gives it: told each state of the player view (StandardGSYVideoPlayer.STATE_*).
package listeners;

public interface StateUiListener {
    default void onStateChanged(int state) {
    }
}
