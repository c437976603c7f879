package app.subscribe;

/**
 * One variant of the subscription paywall (SubscribeActivity picks it by the A/B test):
 * it lays out the page, shows the prices, tracks the plan chosen and logs the paywall's events.
 */
public interface SubscribePage {

    /** Shows and hides the page's parts for this variant; run once, when the presenter is made. */
    void showLayout();

    void updateSelection();

    void bindPriceText();

    /** The plan chosen, as its label for the purchase flow and the analytics events. */
    String getLabel();

    void onPlanSelected();

    void onPlanReset();

    void onPlanConfirmed();

    void onPlanRetry();

    void onStart();

    void onStop();

    void onPause();

    void onResume();

    /** The user's earlier purchase was restored. */
    void onRestored();
}
