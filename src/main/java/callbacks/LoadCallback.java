package callbacks;

/**
 * Told whether a full screen ad loaded. The managers call onLoaded and onNotLoaded; an implementation may
 * override them or the names onAdLoaded and onAdLoadFailed.
 */
public interface LoadCallback {
    default void onLoaded() {
        onAdLoaded();
    }

    default void onNotLoaded() {
        onAdLoadFailed();
    }

    default void onAdLoaded() {
    }

    default void onAdLoadFailed() {
    }

    /** The failure under the name the how-to guide's preloader (PreloadManager) tells it by. */
    default void onLoadFailed() {
        onAdLoadFailed();
    }
}
