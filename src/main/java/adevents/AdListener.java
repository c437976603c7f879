package adevents;

import app.callback.ViewStateListener;

/**
 * Hears the native card of zi.NativeAdManager as its adLoadedListener: ready when a card has arrived, failed when
 * the load failed (the manager's onShown and onHidden).
 */
public interface AdListener extends ViewStateListener {
    void onAdReady();

    void onAdFailed();

    @Override
    default void onShown() {
        onAdReady();
    }

    @Override
    default void onHidden() {
        onAdFailed();
    }
}
