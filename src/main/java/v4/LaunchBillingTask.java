/*
 * Opens Google Play's purchase screen once BillingManager has a connected client. The purchase
 * itself is reported later by BillingManager.onPurchasesUpdated to the manager's purchaseCallback.
 * This task reports only a failure to launch (onFailure) or to connect (onError). Either way it
 * clears purchaseCallback if that is still this task's callback, so release() can end the
 * connection.
 */
package v4;

import android.app.Activity;
import android.content.Context;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;

import java.util.List;

import callback.PurchaseCallback;

/**
 * Opens Google Play's purchase screen for the given offer. Its result comes back through
 * BillingManager.onPurchasesUpdated to the manager's purchaseCallback.
 */
public class LaunchBillingTask extends BillingTask {

    /**
     * The chosen product offers, passed unchanged to BillingFlowParams.
     */
    public final List<BillingFlowParams.ProductDetailsParams> productDetailsParamsList;
    /** The subscription being replaced, if any. */
    public final BillingFlowParams.SubscriptionUpdateParams updateParams;
    public final Activity activity;
    public final Context context;
    public final PurchaseCallback callback;

    /**
     * The callback is expected to be the manager's purchaseCallback. The failure paths compare
     * against it by identity.
     */
    public LaunchBillingTask(BillingManager manager, List<BillingFlowParams.ProductDetailsParams> productDetailsParamsList,
                             BillingFlowParams.SubscriptionUpdateParams updateParams, Activity activity,
                             Context context, PurchaseCallback callback) {
        super(manager);
        this.productDetailsParamsList = productDetailsParamsList;
        this.updateParams = updateParams;
        this.activity = activity;
        this.context = context;
        this.callback = callback;
    }

    /**
     * execute runs on whatever thread BillingManager calls it from, hence the hop to the UI
     * thread.
     */
    @Override
    public void execute(BillingClient client) {
        // launchBillingFlow must be called on the main thread
        activity.runOnUiThread(() -> {
            BillingFlowParams.Builder builder = BillingFlowParams.newBuilder()
                    .setProductDetailsParamsList(productDetailsParamsList);
            // Left out of the params when nothing is being replaced.
            if (updateParams != null) {
                builder.setSubscriptionUpdateParams(updateParams);
            }
            // Returns as soon as the screen is or is not opened. The purchase result arrives
            // separately.
            BillingResult result = client.launchBillingFlow(activity, builder.build());
            manager.logMessage(context, "launchBillingFlow: " + BillingManager.describe(result));
            // The library has answered, so the request stops counting toward release(). A flow
            // left waiting still holds the connection through purchaseCallback.
            manager.finishTask();
            // On failure no onPurchasesUpdated will follow, so the waiting callback is dropped.
            // The identity check leaves a newer flow's callback in place.
            if (result.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                synchronized (manager) {
                    if (manager.purchaseCallback == callback) {
                        manager.purchaseCallback = null;
                    }
                }
                // Tells the callback that Play refused to open the screen, with the code and debug
                // message.
                callback.onFailure(BillingManager.describe(result));
            }
        });
    }

    @Override
    public void fail(String error) {
        // Reached when no connection could be made. Like a launch failure, it frees the manager's
        // waiting callback.
        manager.finishTask();
        synchronized (manager) {
            if (manager.purchaseCallback == callback) {
                manager.purchaseCallback = null;
            }
        }
        callback.onError(error);
    }
}
