package app.billing;

import strings.StringDecoder;

import android.app.Activity;
import android.content.Context;

import callback.ProductDetailsCallback;
import callback.PurchaseCallback;

import com.google.android.gms.internal.play_billing.zzx;

import collections.CollectionUtils;

import j0.g;

import java.util.ArrayList;
import java.util.List;

import app.billing2.j_2;

import v4.BillingManager;
import v4.LaunchBillingTask;

import whatsapp.scan.whatscan.util.AppLogger;

/**
 * Launches a subscription purchase flow.
 */
public class PurchaseFlow implements ProductDetailsCallback {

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
        android.support.v4.media.session.b_2.k("", "", new StringBuilder(), errorCode);
        PurchaseSync.runAfterSync(new g(callback, errorCode, 6));
        BillingManager.getInstance().release();
    }

    @Override
    public void onError(String errorCode) {
        android.support.v4.media.session.b_2.k("", "", new StringBuilder(), errorCode);
        PurchaseSync.runAfterSync(new f6.a(callback, errorCode, 5));
        BillingManager.getInstance().release();
    }

    @Override
    public void onProductDetails(List<j_2> details) {
        AppLogger.logDebug(StringDecoder.decode("", "") + details);
        if (CollectionUtils.isEmpty(details)) {
            onFailure(StringDecoder.decode("", ""));
            return;
        }
        j_2 productDetails = null;
        for (j_2 details2 : details) {
            if (productId.equals(details2.c)) {
                productDetails = details2;
                break;
            }
        }
        if (productDetails == null) {
            onFailure(StringDecoder.decode("", ""));
            return;
        }
        if (CollectionUtils.isEmpty(productDetails.h)) {
            onFailure(StringDecoder.decode("", ""));
            return;
        }

        j_2.d_2 offerDetails = null;
        for (j_2.d_2 item : (List<j_2.d_2>) productDetails.h) {
            if (CollectionUtils.isEmpty(item.c)) {
                continue;
            }
            for (String offerId : (List<String>) item.c) {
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
        ArrayList<l3.g.a> productDetailsParamsList = new ArrayList<>();
        l3.g.a.a_2 productDetailsParams = new l3.g.a.a_2();
        productDetailsParams.a = productDetails;
        if (productDetails.a() != null) {
            productDetailsParams.b = productDetails.a().a;
        }

        productDetailsParams.b = offerDetails.a;
        zzx.zzc(productDetailsParams.a, "ProductDetails is required for constructing ProductDetailsParams.");
        zzx.zzc(productDetailsParams.b, "offerToken is required for constructing ProductDetailsParams.");
        productDetailsParamsList.add(new l3.g.a(productDetailsParams));

        BillingManager manager = BillingManager.getInstance();
        PurchaseResultHandler resultHandler = new PurchaseResultHandler(activity, purchaseCallback);
        synchronized (manager) {
            Context appContext = activity.getApplicationContext();
            manager.beginOperation(appContext, "startBilling");
            manager.purchaseCallback = resultHandler;
            manager.runWhenConnected(appContext, new LaunchBillingTask(manager, productDetailsParamsList, null,
                    activity, appContext, resultHandler));
        }
    }
}
