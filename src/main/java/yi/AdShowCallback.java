package yi;

/**
 * Told how a rewarded ad's show went: the reward was earned, then the ad closed (with whether it was earned).
 * The manager calls onAdDisplayed and onAdClosed; an implementation overrides the names it uses (the reward:
 * onAdDisplayed, onShown, onComplete or onAdFailed; the close: onAdClosed or onClosed).
 */
public interface AdShowCallback {
    default void onAdClosed(boolean rewarded) {
        onClosed(rewarded);
    }

    default void onClosed(boolean rewarded) {
    }

    default void onAdDisplayed() {
        onShown();
    }

    default void onShown() {
        onComplete();
    }

    default void onComplete() {
        onAdFailed();
    }

    default void onAdFailed() {
    }
}
