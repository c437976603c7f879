package yi;

/**
 * Told how a rewarded ad's load ended. The manager calls onAdLoaded and onAdFailedToLoad; an implementation
 * overrides the pair of names it uses (onAdLoaded/onLoaded, onAdFailed/onFailed).
 */
public interface AdLoadCallback {
    default void onAdLoaded() {
        onLoaded();
    }

    default void onLoaded() {
    }

    default void onAdFailedToLoad() {
        onAdFailed();
    }

    default void onAdFailed() {
        onFailed();
    }

    default void onFailed() {
    }
}
