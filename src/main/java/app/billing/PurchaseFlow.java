/*
 * Takes the product-details result of a subscription query and looks for the product whose id
 * equals productId. Within that product it looks for an offer tagged with offerTag, then launches
 * the Google Play billing flow for that offer's token. Any lookup that comes up empty goes to
 * onFailure, which hands the error to the caller through PurchaseSync.runAfterSync and releases
 * the shared BillingManager. A successful launch registers a PurchaseResultHandler on the manager,
 * so the purchase outcome is delivered there and not here.
 */
package app.billing;

import strings.StringDecoder;

import android.app.Activity;
import android.content.Context;

import callback.ProductDetailsCallback;
import callback.PurchaseCallback;

import com.android.billingclient.api.BillingFlowParams;

import collections.CollectionUtils;

import j0.g;

import java.util.ArrayList;
import java.util.List;

import com.android.billingclient.api.ProductDetails;

import v4.BillingManager;
import v4.LaunchBillingTask;

import whatsapp.scan.whatscan.util.AppLogger;

/**
 * Launches a subscription purchase flow.
 */
public class PurchaseFlow implements ProductDetailsCallback {

    /**
     * Compared with each ProductDetails.getProductId, while offerTag is compared with each offer's
     * tags.
     */
    public final String productId;
    public final String offerTag;
    public final Activity activity;
    public final PurchaseCallback callback;

    public PurchaseFlow(String productId, String offerTag, Activity activity, PurchaseCallback callback) {
        this.productId = productId;
        this.offerTag = offerTag;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onFailure(String errorCode) {
        // The caller's callback is reached only through runAfterSync, and the manager is released
        // on every failure path, as PurchaseResultHandler does once a purchase finishes.
        PurchaseSync.runAfterSync(new g(callback, errorCode, 6));
        BillingManager.getInstance().release();
    }

    @Override
    public void onError(String errorCode) {
        PurchaseSync.runAfterSync(new f6.a(callback, errorCode, 5));
        BillingManager.getInstance().release();
    }

    @Override
    public void onProductDetails(List<ProductDetails> details) {
        AppLogger.logDebug(StringDecoder.decode("", "") + details);
        // An empty details list gives a failure before any search starts.
        if (CollectionUtils.isEmpty(details)) {
            onFailure(StringDecoder.decode("", ""));
            return;
        }
        ProductDetails productDetails = null;
        // The first product with an equal id wins, so any later duplicates are ignored.
        for (ProductDetails details2 : details) {
            if (productId.equals(details2.getProductId())) {
                productDetails = details2;
                break;
            }
        }
        if (productDetails == null) {
            onFailure(StringDecoder.decode("", ""));
            return;
        }
        // Without subscription offers there is no offer token, and the launch below needs one.
        if (CollectionUtils.isEmpty(productDetails.getSubscriptionOfferDetails())) {
            onFailure(StringDecoder.decode("", ""));
            return;
        }

        ProductDetails.SubscriptionOfferDetails offerDetails = null;
        // Offers without tags are skipped; the inner break only leaves the tag loop, so the check
        // after it is what ends the outer search at the first offer carrying offerTag.
        for (ProductDetails.SubscriptionOfferDetails item : productDetails.getSubscriptionOfferDetails()) {
            if (CollectionUtils.isEmpty(item.getOfferTags())) {
                continue;
            }
            for (String offerId : item.getOfferTags()) {
                if (offerTag.equals(offerId)) {
                    offerDetails = item;
                    break;
                }
            }
            if (offerDetails != null) {
                break;
            }
        }
        if (offerDetails == null) {
            onFailure(StringDecoder.decode("", ""));
            return;
        }
        PurchaseCallback purchaseCallback = callback;
        ArrayList<BillingFlowParams.ProductDetailsParams> productDetailsParamsList = new ArrayList<>();
        BillingFlowParams.ProductDetailsParams.Builder productDetailsParams = BillingFlowParams.ProductDetailsParams.newBuilder();
        productDetailsParams.setProductDetails(productDetails);

        // The offer token tells Play which offer of the product to charge; exactly one product
        // entry goes into the list.
        productDetailsParams.setOfferToken(offerDetails.getOfferToken());
        productDetailsParamsList.add(productDetailsParams.build());

        BillingManager manager = BillingManager.getInstance();
        PurchaseResultHandler resultHandler = new PurchaseResultHandler(activity, purchaseCallback);
        // The manager is locked as queryPurchases does, so beginOperation, the purchaseCallback
        // assignment and the queued launch task are not interleaved with another operation on the
        // singleton; the handler is assigned before the task is queued.
        synchronized (manager) {
            Context appContext = activity.getApplicationContext();
            manager.beginOperation(appContext, "startBilling");
            manager.purchaseCallback = resultHandler;
            manager.runWhenConnected(appContext, new LaunchBillingTask(manager, productDetailsParamsList, null,
                    activity, appContext, resultHandler));
        }
    }
}
