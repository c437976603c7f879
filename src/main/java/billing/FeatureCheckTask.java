/*
 * A billing task run by BillingManager that asks the connected BillingClient whether one feature
 * is supported. In both the success and failure paths finishTask is called before the callback, so
 * the task is finished even if the callback throws. The callback gets either the described result
 * or the error string.
 */
package billing;

import android.content.Context;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;

import purchase.PurchaseCallback;
import v4.BillingManager;
import v4.BillingTask;

/** Asks Google Play whether a billing feature (e.g. subscriptions) is supported and reports the answer. */
public class FeatureCheckTask extends BillingTask {

    public final String feature;
    public final PurchaseCallback callback;
    public final Context context;

    public FeatureCheckTask(BillingManager manager, String feature, PurchaseCallback callback, Context context) {
        super(manager);
        this.feature = feature;
        this.callback = callback;
        this.context = context;
    }

    @Override
    public void execute(BillingClient client) {
        // isFeatureSupported answers synchronously, so execute completes the task in one call.
        BillingResult result = client.isFeatureSupported(feature);
        manager.logMessage(context, "isFeatureSupported " + feature + ": " + BillingManager.describe(result));
        manager.finishTask();
        callback.onResult(BillingManager.describe(result));
    }

    @Override
    public void fail(String error) {
        manager.finishTask();
        callback.onResult(error);
    }
}
