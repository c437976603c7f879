/*
 * Receives the outcome of a billing flow that PurchaseFlow registered it for. Each of its three
 * outcomes forwards to the wrapped callback through PurchaseSync.runAfterSync, then releases the
 * shared BillingManager. That ends the operation PurchaseFlow began.
 */
package app.billing;

import strings.StringDecoder;

import a6.a0_2;
import a6.f0;

import android.app.Activity;

import callback.PurchaseCallback;

import com.android.billingclient.api.Purchase;

import java.util.List;

import v4.BillingManager;

import whatsapp.scan.whatscan.util.AppLogger;

/**
 * Handles purchase result from Google Play.
 */
public class PurchaseResultHandler implements PurchaseCallback {

    public final Activity activity;
    public final PurchaseCallback callback;

    public PurchaseResultHandler(Activity activity, PurchaseCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onFailure(String errorCode) {
        PurchaseSync.runAfterSync(new v5.c_2(callback, errorCode, 3));
        BillingManager.getInstance().release();
    }

    @Override
    public void onError(String errorCode) {
        PurchaseSync.runAfterSync(new a0_2(callback, errorCode, 3));
        BillingManager.getInstance().release();
    }

    @Override
    public void onPurchasesUpdated(List<Purchase> purchaseList) {
        AppLogger.logDebug(StringDecoder.decode("", ""));
        // The activity and the full purchase list are handed on together; no filtering of
        // purchases happens here.
        PurchaseSync.runAfterSync(new f0(activity,
                callback, purchaseList, 4));
        BillingManager.getInstance().release();
    }
}
