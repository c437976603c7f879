/*
 * Asks Google Play for the user's subscription purchases once BillingManager's client is
 * connected. It hands a list of them to the callback on success, or the library's error on
 * failure. When no connection is made it reports onError instead. Both paths call
 * manager.finishTask().
 */
package v4;

import android.content.Context;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.QueryPurchasesParams;

import java.util.ArrayList;

import callback.PurchasesQueryCallback;

/** Queries the user's subscriptions that Google Play knows of. */
public class QueryPurchasesTask extends BillingTask {

    public final Context context;
    public final PurchasesQueryCallback callback;

    public QueryPurchasesTask(BillingManager manager, Context context, PurchasesQueryCallback callback) {
        super(manager);
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void execute(BillingClient client) {
        manager.logMessage(context, "queryPurchasesAsync");
        // Only subscriptions are queried; one-time products are not included.
        client.queryPurchasesAsync(QueryPurchasesParams.newBuilder()
                .setProductType(BillingClient.ProductType.SUBS).build(), (billingResult, purchases) -> {
            // Counted finished before the callback runs, whatever the outcome.
            manager.finishTask();
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                // The callback gets a new ArrayList holding the returned purchases.
                callback.onPurchases(new ArrayList<>(purchases));
            } else {
                callback.onFailure(BillingManager.describe(billingResult));
            }
        });
    }

    @Override
    public void fail(String error) {
        manager.finishTask();
        callback.onError(error);
    }
}
