package preload;

import android.app.Activity;

import callbacks.LoadCallback;

/**
 * Keeps the state of the ad preloaded for the how-to guide page: the ad loader reports to it
 * ({@link #onLoaded()}, {@link #onLoadFailed()}), and it tells the screen that listens.
 */
public class PreloadManager {
    private static PreloadManager instance;

    public LoadCallback listener;
    public boolean loaded;

    public static synchronized PreloadManager getInstance() {
        if (instance == null) {
            instance = new PreloadManager();
        }
        return instance;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void onLoaded() {
        loaded = true;
        if (listener != null) {
            listener.onLoaded();
        }
    }

    public void onLoadFailed() {
        loaded = false;
        if (listener != null) {
            listener.onLoadFailed();
        }
    }

    /** Forgets the loaded ad: it is shown once. */
    public void clear() {
        loaded = false;
    }

    /** Lets go of the screen when it goes. */
    public void detach(Activity activity) {
        if (listener == activity) {
            listener = null;
        }
    }
}
