package ads;

import android.app.Activity;

/**
 * The screens' ad actions: load the full screen ads, show one (then go on with an action). app.io.AdOverlayHandler
 * implements the actions; the screens call them under the names below, which hand on to them.
 */
public interface AdController {
    void preloadAds(Activity activity);

    void loadAds(Activity activity);

    void prepareAds(Activity activity);

    void fetchAds(Activity activity);

    void requestAds(Activity activity);

    void refreshAds(Activity activity);

    void reloadAds(Activity activity);

    void showAd(Activity activity);

    void displayAd(Activity activity);

    void presentAd(Activity activity);

    void showPendingAd(Activity activity);

    void showLoadedAd(Activity activity);

    void showNextAd(Activity activity);

    void showQueuedAd(Activity activity);

    /** Shows the ad unless skipAd, then runs runnable (at once when no ad shows). */
    void showAdUnlessSkipped(Activity activity, boolean skipAd, Runnable runnable);

    /** Shows the ad of the screens' own placement, then runs runnable. */
    void showPlacementAdThen(Activity activity, Runnable runnable);

    void showAdThen(Activity activity, Runnable runnable);

    void showAdAndContinue(Activity activity, Runnable runnable);

    void showAdBeforeAction(Activity activity, Runnable runnable);

    /** Shows an ad when online, not suppressed and fewer than two have shown. */
    void showAdIfEligible(Activity activity, boolean suppressed);

    default void show(Activity activity) {
        showAd(activity);
    }

    default void showInterstitial(Activity activity) {
        displayAd(activity);
    }

    default void showAdOnToggle(Activity activity) {
        presentAd(activity);
    }

    default void preload(Activity activity) {
        preloadAds(activity);
    }

    default void attach(Activity activity) {
        loadAds(activity);
    }

    default void resume(Activity activity) {
        refreshAds(activity);
    }

    default void setCallback(Activity activity, Runnable runnable) {
        showAdAndContinue(activity, runnable);
    }

    default void runWithAd(Activity activity, Runnable runnable) {
        showAdBeforeAction(activity, runnable);
    }

    default void showRewarded(Activity activity, Runnable runnable) {
        showPlacementAdThen(activity, runnable);
    }

    default void exitWithInterstitial(Activity activity, boolean suppressed) {
        showAdIfEligible(activity, suppressed);
    }
}
