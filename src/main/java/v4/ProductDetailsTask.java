/*
 * Builds one product entry per id, all with the same product type, and asks Google Play for their
 * details. The answer or the library's error goes to the callback. When no connection is made,
 * BillingManager calls fail() instead, and the callback gets onError. Every path calls
 * manager.finishTask() exactly once.
 */
package v4;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.QueryProductDetailsParams;

import java.util.ArrayList;
import java.util.List;

import callback.ProductDetailsCallback;

/** Queries the details (offers, prices) of the given products. */
public class ProductDetailsTask extends BillingTask {

    public final List<String> productIds;
    public final String productType;
    public final ProductDetailsCallback callback;

    public ProductDetailsTask(BillingManager manager, List<String> productIds, String productType,
                              ProductDetailsCallback callback) {
        super(manager);
        this.productIds = productIds;
        this.productType = productType;
        this.callback = callback;
    }

    @Override
    public void execute(BillingClient client) {
        List<QueryProductDetailsParams.Product> products = new ArrayList<>();
        // Every id is given the same productType, so a single call covers only one kind of
        // product.
        for (String productId : productIds) {
            products.add(QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(productId).setProductType(productType).build());
        }
        QueryProductDetailsParams params;
        try {
            // If the library's builder rejects the product list, the task ends through fail().
            // That also counts it finished and reports the message through onError.
            params = QueryProductDetailsParams.newBuilder().setProductList(products).build();
        } catch (IllegalArgumentException e) {
            fail(e.getMessage());
            return;
        }
        // The result arrives asynchronously. finishTask() comes first, so release() may end the
        // connection once this was the last request.
        client.queryProductDetailsAsync(params, (billingResult, details) -> {
            manager.finishTask();
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                callback.onProductDetails(details);
            } else {
                // The library answered with an error: onFailure, not onError.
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
